/*
 * Declares a BankLinkEvent that carries a link and a bank id.
 */
package app.payment2

public class BankLinkAction(val link: String, val bankId: String) : BankLinkEvent()
