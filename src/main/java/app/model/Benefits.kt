package app.model

data class Benefits(
    val dailyList: List<BenefitsList>,
    val newUserList: List<BenefitsList>,
    val otherList: List<BenefitsList>,
    val banner: LinkBannerDomainModel?
)
