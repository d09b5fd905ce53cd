package model

import app.model.UserVipRecharge

/** A VIP recharge offer under the name the VIP products mapper returns it by. */
typealias VipRecharge = UserVipRecharge
