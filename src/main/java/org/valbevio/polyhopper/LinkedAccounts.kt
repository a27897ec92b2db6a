/*
 * Groups a list of Account values into one data-class value.
 */
package org.valbevio.polyhopper

data class LinkedAccounts(val accounts: List<Account>)
