/*
 * These are the steps of the email flow. A back press from either later step resets to
 * INPUT_EMAIL.
 */
package com.dorteno.app.ui.settings.email

enum class EmailState {
    INPUT_EMAIL, VERIFY_CODE, SET_PWD
}
