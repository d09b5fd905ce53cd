package app.vellerio

/** Holds one Play Billing value ([value]) for the key-value delegate of kind 9. */
class BillingHolder(val value: Any?)
