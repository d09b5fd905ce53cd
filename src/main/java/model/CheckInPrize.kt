package model

/** A prize of the check-in dialog: the check-in answer's prize item. */
typealias CheckInPrize = app.model.PrizeItem
