// Other-version parts of Function1Adapter (com/dorteno/app/ui/payment), moved here verbatim: modes 0 to 4
// dispatched to lambda holders of another PaymentFragment/PaymentViewModel (ensureSubscribe,
// completeOrderAction, fetchProductList) that exist nowhere and that nothing in the tree uses.
// Left out of the build (build/pending.txt).
package com.dorteno.app.ui.payment

/*
// accept(value):
            0 -> `PaymentFragment$ensureSubscribe$1`.accept(function, value)
            1 -> `PaymentFragment$ensureSubscribe$2`.accept(function, value)

// apply(value):
            2 -> `PaymentViewModel$completeOrderAction$disposable$1`.applyOrder(function, value)
            3 -> `PaymentViewModel$completeOrderAction$disposable$1`.applyResult(function, value)
            4 -> `PaymentViewModel$fetchProductList$1`.apply(function, value)
*/
