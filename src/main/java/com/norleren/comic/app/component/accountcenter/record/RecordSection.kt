package com.norleren.comic.app.component.accountcenter.record

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A row of a record list: a header with its title, or one record (a Reward or a CostDetail).
 */
class RecordSection : SectionEntity<Any> {
    constructor(isHeader: Boolean, header: String) : super(isHeader, header)
    constructor(record: Any) : super(record)
}
