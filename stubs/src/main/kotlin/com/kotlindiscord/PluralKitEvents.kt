// Stand-in for Kord Extensions' PluralKit module: its message events.
package com.kotlindiscord.kord.extensions.modules.extra.pluralkit.events

import dev.kord.core.entity.*

class PKMember(val displayName: String?)

class PKMessage(val member: PKMember?)

class ProxiedMessageCreateEvent(val message: Message, val pkMessage: PKMessage)

class UnProxiedMessageCreateEvent(val message: Message, val author: Member?)
