package app.model

/** The reward tasks under the name the rewards screen and the benefits mappers use. */
typealias BenefitsResult = Benefits
