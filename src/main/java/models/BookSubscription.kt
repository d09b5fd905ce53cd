package models

import app.model.BookIdsSubscription

/** The bought chapters of a book under the name the subscription mapper returns them by. */
typealias BookSubscription = BookIdsSubscription
