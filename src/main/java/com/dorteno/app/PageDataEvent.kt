/*
 * Pairs a page name with that page's action details, keyed by name.
 */
package com.dorteno.app

import model.ActionDetail

class PageDataEvent(val page: String, val data: Map<String, ActionDetail>)
