package app.model

data class Badge(
    val levelBadge: BadgeItem?,
    val vipBadge: BadgeItem?,
    val fanBadge: BadgeItem?,
    val authorBadge: BadgeItem?,
    val eventBadge: BadgeItem?,
    val rankBadge: BadgeItem?,
    val medalBadge: BadgeItem?
)
