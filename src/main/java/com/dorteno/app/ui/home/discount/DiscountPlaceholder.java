/*
 * Empty final class with no fields, constructors or methods declared.
 */
package com.dorteno.app.ui.home.discount;

public final class DiscountPlaceholder {}
