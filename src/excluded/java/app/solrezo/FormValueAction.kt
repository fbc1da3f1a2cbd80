/*
 * Carries an integer code and a passenger sex as a form action.
 */
package app.solrezo

import app.domain.PassengerSex

public class FormValueAction(
  public val code: Int,
  public val value: PassengerSex,
) : FormAction()
