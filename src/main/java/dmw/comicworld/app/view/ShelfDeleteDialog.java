/*
 * A two-button delete confirmation dialog that forwards each button tap to a DeleteListener given
 * to showDialog. The listener lives only in a field and not in the arguments Bundle, so it is lost
 * whenever the system recreates the fragment; that is why onCreate closes any instance found
 * without one. Views are bound with ButterKnife in onCreateView, click handlers are attached in
 * onViewCreated, and onStart stretches the window to the full screen width.
 */
package dmw.comicworld.app.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dmw.comicworld.app.R;

public class ShelfDeleteDialog extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.delete)
    TextView mDelete;
    private DeleteListener listener;

    /**
     * The arguments are an empty Bundle and nothing about the item is stored, so callers must use
     * showDialog to supply the listener.
     */
    public static ShelfDeleteDialog newInstance(){
        ShelfDeleteDialog dialog = new ShelfDeleteDialog();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system makes a shown dialog again (after a rotation, say) without its listener, so
        // that one closes rather than offer taps that have nothing to call.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A tap outside the window cancels the dialog without calling either listener method.
        Dialog dialog = new Dialog(requireContext(),R.style.Theme_AppCompat_Dialog_Loading);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cw_dialog_delete,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * show() only queues a fragment transaction, so the listener assigned right after it is
     * already set by the time onCreate runs.
     */
    public final void showDialog(FragmentManager manager,DeleteListener listener){
        show(manager, "shelf_delete_dialog");
        this.listener = listener;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both buttons route to onClick in this class, which tells them apart by view id.
        mCancel.setOnClickListener(this);
        mDelete.setOnClickListener(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dialogMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dialogMetrics);
            if(dialog.getWindow()!=null){
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the screen
                // width and is as tall as its layout.
                dialog.getWindow().setLayout(-1,-2);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is not dismissed here after either tap. listener is not null-checked, so this
        // relies on onCreate having closed any instance without one.
        switch (v.getId()){
            case R.id.cancel:
                listener.onCancel();
                break;
            case R.id.delete:
                listener.onConfirm();
                break;
        }
    }

    /**
     * Neither callback gets an argument naming the item, so the implementer must already know what
     * is being deleted.
     */
    public interface DeleteListener{

        void onCancel();
        void onConfirm();
    }
}
