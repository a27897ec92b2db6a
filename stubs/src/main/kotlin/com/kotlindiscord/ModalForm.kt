// Stand-in for Kord Extensions: the modal form type.
package com.kotlindiscord.kord.extensions.components.forms

abstract class ModalForm
