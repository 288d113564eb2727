/*
 * Shows a popup where the user picks one operator token, which appears in a text view and is
 * replaced by button clicks with "(", ")", "//", "~" or "/". initDialog must run before
 * showDialog, because showDialog uses the builder, context and views it sets up. setListener must
 * be called before OK or Cancel is pressed, since both handlers call the listener. The listener
 * gets only an empty string and a result code, so the caller reads the chosen token through
 * getOperator.
 */
package calculator.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norritec.reliability.Myapp;
import com.norritec.reliability.R;

import dialog.DialogListener;
import util.AlertHelper;
import util.LiteVersionChecker;

public class OperatorDialog implements View.OnClickListener
{
    Myapp app;
    Context context;
    Activity activity;//the parent activity
    TextView operatorText;//current operator
    Button leftBracketButton;
    Button rightBracketButton;
    Button parallelButton;
    Button seriesButton;
    Button divisionButton;

    AlertDialog.Builder dialogBuilder;
    View dialogView;
    private DialogListener listener;

    int index;
    String operator;

    // result codes passed to the listener for the positive and negative buttons
    public static int RESULT_OK;
    public static int RESULT_CANCEL = 1;

    /**
     * Popup dialog
     *
     * @param context
     * @param activity
     * @param Title
     * @param index_in
     * @param operator_in
     */
    public void initDialog(Context context, Activity activity, String Title, int index_in, String operator_in)
    {
        this.context = context;
        this.activity = activity;
        this.index = index_in;
        // The token is copied from operator_in, so a null operator_in throws here.
        this.operator = new String(operator_in);
        // The cast needs the activity's application to be a Myapp, or it throws
        // ClassCastException; the app is later used for the lite check.
        this.app = (Myapp) activity.getApplication();

        dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(Title);

        LayoutInflater inflater = activity.getLayoutInflater();
        // The parent is null because the AlertDialog supplies its own container for the view.
        dialogView = inflater.inflate(R.layout.dialog_rlc_operator, null);
        dialogBuilder.setView(dialogView);

        operatorText = dialogView.findViewById(R.id.tv_operator);

        leftBracketButton = dialogView.findViewById(R.id.btn_left_bracket);
        rightBracketButton = dialogView.findViewById(R.id.btn_right_bracket);
        parallelButton = dialogView.findViewById(R.id.btn_para);
        seriesButton = dialogView.findViewById(R.id.btn_ser);
        divisionButton = dialogView.findViewById(R.id.btn_div);

        leftBracketButton.setOnClickListener(this);
        rightBracketButton.setOnClickListener(this);
        parallelButton.setOnClickListener(this);
        seriesButton.setOnClickListener(this);
        divisionButton.setOnClickListener(this);

        // The division button is hidden but still wired to onClick, so it does nothing until it is
        // made visible.
        divisionButton.setVisibility(View.GONE);
    }

    /**
     * display dialog
     */
    public void showDialog()
    {
        final AlertDialog dialog;
        // Fills the text view first, so the dialog opens showing the operator passed to
        // initDialog.
        refreshDisplay();
        // This empty handler only makes the builder create the button; the real handler is
        // attached after show().
        dialogBuilder.setPositiveButton(context.getString(R.string.OK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        dialogBuilder.setNegativeButton(context.getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        dialog = dialogBuilder.create();

        // Back presses and outside touches cannot close the dialog, so it ends only through OK or
        // Cancel, each of which reports a result.
        dialog.setCancelable(false);
        dialog.show();

        // getButton returns the button only after show(), so this step must follow show(). The
        // replaced handler means the dialog closes only through the explicit dismiss below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // If setListener was never called, listener is null and this throws.
                        listener.onResult("",RESULT_OK);
                    }
                });

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Reports RESULT_CANCEL (1), where OK reports RESULT_OK (0).
                        listener.onResult("",RESULT_CANCEL);
                    }
                });
    }

    /**
     * refresh display
     */
    public void refreshDisplay()
    {
        operatorText.setText(operator);
    }

    public String getOperator()
    {
        return operator;
    }

    /**
     * select division operator
     */
    public void selectDivision()
    {
        // In the lite version a message is shown instead, and the previous operator is kept
        // unchanged.
        if (LiteVersionChecker.isLiteVersion(app)) {
            AlertHelper.showMessage(context, context.getString(R.string.MESSAGE),context.getString(R.string.lite_limitation));
            return;
        }
        operator = "/";
        refreshDisplay();
    }

    /**
     * setup listener for dialog
     *
     * @param listener
     */
    public void setListener(DialogListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onClick(View v)
    {
        // Each check compares the clicked view by identity against the stored buttons. At most one
        // branch matches, and the matching branch overwrites operator and updates the label.
        if (v == leftBracketButton) {
            operator = "(";
            refreshDisplay();
        }
        if (v == rightBracketButton) {
            operator = ")";
            refreshDisplay();
        }
        if (v == parallelButton) {
            operator = "//";
            refreshDisplay();
        }
        if (v == seriesButton) {
            operator = "~";
            refreshDisplay();
        }
        if (v == divisionButton) {
            selectDivision();
        }
    }
}
