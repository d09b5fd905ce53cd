package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ExitDialogBinding
import dmw.comicworld.app.R
import group.deny.app.util.StringCallback

/**
 * Asks before the main screen is left with the back key. Cancel closes the dialog; OK closes it and
 * hands the choice to [listener].
 */
class ExitDialog : DialogFragment() {

    var listener: StringCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ExitDialogBinding.bind(inflater.inflate(R.layout.exit_dialog, container, false))
        binding.exitCancel.setOnClickListener { dismiss() }
        binding.exitOk.setOnClickListener {
            dismiss()
            listener?.onValue("")
        }
        return binding.root
    }
}
