/*
 * Fills in the order id before an order is completed. It looks up a payment_order row in the local
 * AppDatabase that matches the order's sku and channel and was created after the cutoff, then
 * returns a new CompleteOrder with that id. The package name, sku, purchase token and channel are
 * copied over unchanged.
 */
package com.dorteno.app.ui.main

import androidx.room.a0_2
import androidx.room.v_2
import com.dorteno.app.ui.payment.CompleteOrder
import com.elritix.data.database.AppDatabase
import app.vellerio.DbUtil

internal class RestoreBillViewModelCompleteOrderActionDisposable1(private val `viewModel$1`: RestoreBillViewModel) : Function1<CompleteOrder,CompleteOrder> {
	override operator fun invoke(it: CompleteOrder): CompleteOrder {
		    val sku = it.sku
		    val channel = it.channel
		    val dao = (`viewModel$1`.repo.sources.local.databaseProvider.database as AppDatabase).paymentOrderDao()
		    // only orders created after this moment are looked up
		    val since = System.currentTimeMillis() - 86400
		    // The SQL has no ORDER BY, so when several rows match, only the one the cursor reaches
		    // first is used.
		    val query = a0_2.a(3, "select id from payment_order where skuId=? and channel=? and createTime > ?")
		    query.d(1, sku)
		    query.d(2, channel)
		    query.n(3, since)
		    val database: v_2 = dao.database
		    database.b()
		    val cursor = DbUtil.query(database, query, false)
		    val orderId: String? = try {
			    // An empty result or a null id column leaves orderId null, and the returned order
			    // then carries an empty string.
			    if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getString(0) else null
		    } finally {
			    // The cursor is closed even when reading it throws.
			    cursor.close()
			    query.h()
		    }
		    return CompleteOrder(it.packageName, sku, it.purchaseToken, orderId ?: "", it.channel)
	}
}
