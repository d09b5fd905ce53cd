package com.dorteno.app

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base fragment of the screens: holds the view binding between onCreateView and onDestroyView and
 * the subscriptions that end with the view.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    private var _binding: VB? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding: VB
        get() = _binding!!

    /** True outside onCreateView..onDestroyView, when [binding] would throw. */
    val isBindingNull: Boolean
        get() = _binding == null

    fun requireBinding(): VB = binding

    val disposables = CompositeDisposable()

    /**
     * The subscription ends with the view.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Request code of the page opened by [launchForResult]; -1 while none is open.
     */
    var requestCode = -1

    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Pages that take results back from the pages they open return true; only they register
     * for results.
     */
    open fun isBookDetailPage(): Boolean = false

    /**
     * The result of the page opened by [launchForResult] with [requestCode].
     */
    open fun onPageChanged(requestCode: Int, resultCode: Int) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isBookDetailPage()) {
            resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The code is reported once, then reset.
                onPageChanged(requestCode, it.resultCode)
                requestCode = -1
            }
        }
    }

    fun launchForResult(intent: Intent, requestCode: Int) {
        this.requestCode = requestCode
        checkNotNull(resultLauncher).launch(intent)
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        disposables.clear()
    }
}
