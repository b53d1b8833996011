/*
 * Shows a single-field dialog for entering a brand name and reports either the trimmed name or a
 * cancel to the caller's ClickListener. getDialog stores the context and listener on the shared
 * instance and builds a new CommDialog on each call, and the dialog's buttons read those fields at
 * click time.
 */
package utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixreren.worker.R;
import com.flyco.dialog.widget.base.BaseDialog;

public class AddBrankNameDialogUtils {

	/**
	 * One instance serves all callers, so a later getDialog call replaces the context and listener
	 * that an already open dialog will use.
	 */
	private static AddBrankNameDialogUtils instance;
	private CommDialog dialog;
	private Context activity;
	private ClickListener clickListener;
	private String content;

	public static synchronized AddBrankNameDialogUtils getInstance()
    {
        if (instance == null)
        {
        	instance = new AddBrankNameDialogUtils();
        }
        return instance;
    }
	
	public void getDialog(Context activity, String content, ClickListener clickListener) {
		this.activity = activity;
		this.clickListener = clickListener;
		this.content = content;
		dialog = new CommDialog(this.activity);
		dialog.widthScale(0.8f);
		dialog.show();
		// Touching outside closes the dialog without calling cancle, which only the cancel button
		// triggers.
		dialog.setCanceledOnTouchOutside(true);
	}

	public interface ClickListener {
		void addBrank(String s);
		void cancle();
	}

	class CommDialog extends BaseDialog<CommDialog> {

		protected CommDialog(Context context) {
			super(context);
		}

		@Override
		public void setUiBeforShow() {

		}

		@Override
		public View onCreateView() {
			View view = LayoutInflater.from(activity).inflate(R.layout.dialog_add_brank_layout, null);
			final EditText et_brank = (EditText) view.findViewById(R.id.et_bank_name);
			Button tv_cancel = (Button) view.findViewById(R.id.bt_cancel);
			Button tv_add = (Button) view.findViewById(R.id.bt_add);
			tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					clickListener.cancle();
				}
			});
			tv_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Empty or whitespace-only input such as "   " shows a prompt and keeps the
					// dialog open; otherwise the dialog closes before addBrank receives the
					// trimmed text.
					if (null==et_brank.getText() || et_brank.getText().length()==0||
							et_brank.getText().toString().trim().length()==0){
						ToastUtils.with(activity).show("请输入品牌名称");
					}else {
						dismiss();
						clickListener.addBrank(et_brank.getText().toString().trim());
					}

				}
			});
			return view;
		}

	}
}
