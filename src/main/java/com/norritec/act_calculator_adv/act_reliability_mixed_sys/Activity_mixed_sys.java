/*
 * Builds a mixed series and parallel reliability expression as a vertical list of items and shows
 * its overall reliability. Buttons append symbols, or values entered through a number dialog, to
 * one ReliabilityExpression. MixedSysAdapter renders that same object as rows that can be dragged
 * up or down. Rows are edited or deleted through handlers that read the row position from the
 * clicked image's tag. Because row numbers and tags depend on positions, each change to the items
 * is followed by a refresh of the rows and the expression text. Calculate first checks that the
 * expression is not empty and that its brackets balance, then evaluates it.
 */
package com.norritec.act_calculator_adv.act_reliability_mixed_sys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norritec.act_calculator_adv.AdvData;
import com.norritec.act_preferences.PreferenceData;
import com.norritec.common.Activity_webview;
import com.norritec.reliability.MyLangCompat;
import com.norritec.reliability.Myapp;
import com.norritec.reliability.R;

import dialog.ConfirmDialog;
import dialog.DialogListener;
import dialog.NumberInputDialog;
import range.DoubleRange;
import calculator.dialog.OperatorDialog;
import util.ActivityHelper;
import util.AlertHelper;
import util.AndroidVersion;
import util.ThemeUtil;

import java.util.Collections;
import java.util.Locale;

/**
 * Handles its own button clicks in onClick. The expression, adapter, layout manager and advData
 * are created in onCreate and must exist before any handler runs.
 */
public class Activity_mixed_sys extends MyLangCompat implements View.OnClickListener {
    Context context = this;
    final String logTag = "EECAL";
    Myapp app;


    //root layout
    TextView expressionView;
    ImageView imageView;

    //buttons
    Button acButton;
    Button systemButton;
    Button parallelButton;
    Button seriesButton;
    Button leftBracketButton;
    Button rightBracketButton;
    Button calculateButton;


    //recyclerview
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Reads expression.items directly, so it sees every change to that list at once but only
     * redraws after a notify call.
     */
    MixedSysAdapter adapter;

    //data
    ReliabilityExpression expression;
    /**
     * Taken from the launching intent; it decides whether the preview subtitle is shown and
     * whether more than three values may be added.
     */
    AdvData advData;

    //--------------------------------------------------------------------------------------------
    //ui section
    //--------------------------------------------------------------------------------------------
    //scroll recyclerview to last element
    public void scrollToLast() {

        // The last item sits at size - 1; this is called after an append so the new row is
        // scrolled into view.
        layoutManager.scrollToPosition(expression.items.size() - 1);
    }

    //refresh all views related to recyclerView
    public void refreshView(boolean is_scroll_to_last) {
        // The expression background colour follows the current day or night theme on every
        // refresh.
        if (ThemeUtil.isDarkMode(this)) {
            //dark mode
            expressionView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_yellow_dark));
        } else {
            //light mode
            expressionView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_yellow));
        }
        expressionView.setText(expression.toDisplayString(false));

        // A full rebind is used instead of targeted notifies because an insert or delete shifts
        // the number label and position tag of every later row.
        adapter.notifyDataSetChanged();

        if (is_scroll_to_last) {
            scrollToLast();
        }

    }

    //only update expression text without scroll to last item
    public void updateExpressionText() {
        // Used during a drag: only the text is redrawn here, and the rows are rebound once, when
        // the drag ends in clearView.
        expressionView.setText(expression.toDisplayString(true));
    }

    //--------------------------------------------------------------------------------------------
    //event_handler section
    //--------------------------------------------------------------------------------------------
    public void OnImageDel_click(View v) {
        ImageView iv = (ImageView) v;
        // The tag is the row position that MixedSysAdapter.bindItem stored as a boxed Integer when
        // the row was last bound.
        final int pos = (int) iv.getTag();

        Log.d(logTag, "OnImageDel_click: pos=" + pos);

        deleteItemAt(pos);
    }

    public void OnImageEdit_click(View v) {
        ImageView iv = (ImageView) v;
        final int pos = (int) iv.getTag();

        Log.d(logTag, "OnImageEdit_click: pos=" + pos);

        editItemAt(pos);
    }

    @Override
    public void onClick(View view) {
        // Compares the clicked view by identity with the buttons found in bindViews, so each click
        // runs at most one action.
        if (view == acButton) {
            clearExpression();
        }
        if (view == systemButton) {
            onAddReliability();
        }

        if (view == parallelButton) {
            addParallel();
        }
        if (view == seriesButton) {
            addSeries();
        }
        if (view == leftBracketButton) {
            addLeftBracket();
        }
        if (view == rightBracketButton) {
            addRightBracket();
        }
        if (view == calculateButton) {
            onCalculate();
        }
    }

    /**
     * Allows dragging up or down only; the swipe flags are 0, so swiping is disabled.
     */
    ItemTouchHelper.SimpleCallback dragCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
        /*
          Moving touched item to new position
         */
        @Override
        public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
            final int fromPos = from.getAdapterPosition();
            final int toPos = to.getAdapterPosition();
            // Swaps the two model items so the expression order matches the rows on screen, then
            // moves the row without rebinding it.
            Collections.swap(expression.items, fromPos, toPos);
            rv.getAdapter().notifyItemMoved(fromPos, toPos);
            updateExpressionText();
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            //swipe is not handled
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);

            Log.d(logTag, "clearView: ");
            // notifyItemMoved does not rebind the moved rows, so their number labels and position
            // tags stay stale until this full refresh when the drag ends.
            adapter.notifyDataSetChanged();  //refresh view
        }

    };

    //--------------------------------------------------------------------------------------------
    //UI section
    //--------------------------------------------------------------------------------------------
    public void bindViews() {
        // Must run after setContentView. The list gets its layout manager and adapter later, in
        // onCreate.
        expressionView = findViewById(R.id.tv_expression);
        acButton = findViewById(R.id.btn_ac);
        systemButton = findViewById(R.id.btn_sys);
        parallelButton = findViewById(R.id.btn_para);
        seriesButton = findViewById(R.id.btn_ser);
        leftBracketButton = findViewById(R.id.btn_left_bracket);
        rightBracketButton = findViewById(R.id.btn_right_bracket);
        calculateButton = findViewById(R.id.btn_calculate);
        acButton.setOnClickListener(this);
        systemButton.setOnClickListener(this);
        parallelButton.setOnClickListener(this);
        seriesButton.setOnClickListener(this);
        leftBracketButton.setOnClickListener(this);
        rightBracketButton.setOnClickListener(this);
        calculateButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.recyclerView);
        imageView = findViewById(R.id.iv);
    }

    //add reliability term to expression and show it in recyclerview
    public void addReliabilityItem(double value) {
        // Accepts 0 and 1 inclusive; for example 1.2 or -0.1 shows the range message and adds
        // nothing.
        if (value < 0 || value > 1) {
            AlertHelper.showMessage(context, getString(R.string.MESSAGE), getString(R.string.reliability_range_error));
            return;
        }
        ReliabilityValue rv = new ReliabilityValue(value);

        // Appends at the end, so refreshView(true) scrolls to the new last row.
        expression.add(rv);

        //update view
        refreshView(true);
    }

    //delete term in expression at position
    public void deleteItemAt(final int pos) {
        //show confirmation dialog
        Object item = expression.items.get(pos);
        // Symbols are shown as they are and values with three decimals, so the dialog names the
        // exact item.
        String desc = item instanceof String ? (String) item : ((ReliabilityValue) item).formatValue();

        String s = getString(R.string.do_you_want_to_delete) + "\r\n\r\n" + desc;
        final ConfirmDialog dlg = new ConfirmDialog();

        dlg.initDialog(context, this, getString(R.string.MESSAGE), s, getString(R.string.YES), getString(R.string.NO), R.drawable.img_question);
        dlg.showDialog();
        dlg.setListener(new DialogListener() {
            @Override
            public void onResult(String id, int result) {
                if (result == ConfirmDialog.RESULT_YES) {
                    //positive
                    expression.items.remove(pos);
                    refreshView(false);
                }
            }
        });
    }

    //show equivalent reliability in alert dialog
    public void showResult() {
        // Only the counts of "(" and ")" are compared here. A wrongly ordered pair such as ") ("
        // passes this check and is then rejected when evaluate returns null.
        if (!expression.bracketsBalanced()) {
            AlertHelper.showMessage(context, getString(R.string.MESSAGE), getString(R.string.brackets_not_matched));
            return;
        }
        // null means some span did not follow the value, operator, value pattern, for example two
        // values side by side.
        Double result = expression.evaluate();
        if (result == null) {
            AlertHelper.showMessage(context, getString(R.string.MESSAGE), getString(R.string.error_in_parsing_expression));

            return;
        }

        // With the starting expression this shows 0.846, in the default locale's decimal format.
        String s = getString(R.string.overall_reliability) + " = " + String.format(Locale.getDefault(), "%.3f", result);
        AlertHelper.showMessage(context, getString(R.string.MESSAGE), s);
    }

    public void editSymbolAt(final int pos, String symbol) {
        //edit selected symbol

        final OperatorDialog dialog = new OperatorDialog();
        dialog.initDialog(context, this, getString(R.string.symbol), pos, symbol);
        dialog.showDialog();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String id, int result) {
                if (result == OperatorDialog.RESULT_OK) {
                    //positive
                    //get new value and update expression
                    Object item = dialog.getOperator();
                    // The symbol item is replaced in place by whatever the operator dialog
                    // returns, so the other items keep their positions.
                    expression.items.set(pos, item);

                    //update GUI
                    refreshView(false);
                }
            }
        });

    }


    //--------------------------------------------------------------------------------------------
    //activity section
    //--------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mixed_sys);

        double osVer = AndroidVersion.getVersion(this);
        // Devices reporting a version below 7.0 are locked to portrait.
        if (!(osVer >= 7.0)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //portrait only
        }
        app = (Myapp) getApplication();
        bindViews();
        setTitle(getString(R.string.reliability_of_mixed_systems));
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setTitle(R.string.reliability_of_mixed_systems);
        ActivityHelper.setup(this);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Expects a Parcelable AdvData under the key "AdvData".
            advData = (AdvData) bundle.getParcelable("AdvData");
            if (advData == null) {
                Log.e(logTag, "advData is null error !");
                finish();
            }
        }

        // Without an unlocked purchase, the action bar shows the preview subtitle.
        if (!advData.purchase.unlocked) {
            //free version
            getSupportActionBar().setSubtitle(getString(R.string.preview));
        }

        //data
        expression = new ReliabilityExpression();
        //initial items
        expression.add("(");
        // Starting expression (0.7 // 0.8) ~ 0.9: the parallel part gives 1 - 0.3 * 0.2 = 0.94,
        // and the series step gives 0.94 * 0.9 = 0.846.
        expression.add(new ReliabilityValue(0.7));
        expression.add("//");
        expression.add(new ReliabilityValue(0.8));
        expression.add(")");
        expression.add("~");
        expression.add(new ReliabilityValue(0.9));

        //adapter
        adapter = new MixedSysAdapter(context, expression);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration horizontalDecoration = new DividerItemDecoration(
                recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(horizontalDecoration);
        // Attaching the helper makes the rows draggable through dragCallback.
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);

        // No scroll on first display, so the list starts at its top.
        refreshView(false);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_rlc_impedance, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Only the FAQ entry is handled here; every other item goes to the superclass.
        if (id == R.id.menu_faq) {
            showFaq();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    public void editReliabilityAt(final int pos, double initReliability) {


        final NumberInputDialog numberInputDialog = new NumberInputDialog();
        // The dialog opens on the current value and is limited to the range 0 to 1.
        numberInputDialog.initDialog(context, this, getString(R.string.reliability), initReliability, new DoubleRange(0.0, 1.0));
        numberInputDialog.showDialog();
        numberInputDialog.setListener(new DialogListener() {
            @Override
            public void onResult(String id, int result) {
                if (result == NumberInputDialog.RESULT_OK) {

                    double value = numberInputDialog.getValue();
                    // setReliabilityAt checks the range again before it replaces the item.
                    setReliabilityAt(pos, value);
                }
            }
        });

    }

    //set reliability term in expression at position
    public void setReliabilityAt(int pos, double value) {
        if (value < 0 || value > 1) {
            AlertHelper.showMessage(context, getString(R.string.MESSAGE), getString(R.string.reliability_range_error));
            return;
        }
        //update expression
        ReliabilityValue rv = new ReliabilityValue(value);
        // Replaces the item in place, so neighbouring positions do not change and
        // refreshView(false) keeps the scroll position.
        expression.items.set(pos, rv);

        //update GUI
        refreshView(false);
    }

    //edit reliability term in expression at position
    public void editItemAt(final int pos) {


        Object item = expression.items.get(pos);
        // Values open the number dialog; any other item is cast to String and edited as a symbol.
        if (item instanceof ReliabilityValue) {
            //if item is reliabilty value, edit reliabilty value
            ReliabilityValue rv = (ReliabilityValue) item;
            editReliabilityAt(pos, rv.value);
            return;
        }
        //item is symbol
        String symbol = (String) item;
        editSymbolAt(pos, symbol);


    }

    //clear all data in expression
    public void clearExpression() {
        // Removes every item; there is nothing to scroll to afterwards.
        expression.clear();
        refreshView(false);
    }

    //calculate equivalent reliability of expression
    public void onCalculate() {
        // An empty expression gets its own message before the bracket and parsing checks in
        // showResult.
        if (expression.size() == 0) {
            AlertHelper.showMessage(context, getString(R.string.MESSAGE), getString(R.string.no_data_available));
            return;
        }
        showResult();
    }

    // add left bracket to expression
    public void addLeftBracket() {
        expression.add("(");
        refreshView(true);
    }

    // add parallel symbol to expression
    public void addParallel() {
        expression.add("//");
        refreshView(true);
    }

    // add reliability term to expression
    public void onAddReliability() {
        //with 3 values already present, more are only allowed when advData permits it
        int count = expression.countValues();
        // countValues counts only ReliabilityValue items, not brackets or operators, and this gate
        // applies when that count is exactly 3.
        if (count == 3) {
            if (!advData.isAvailable()) {
                AlertHelper.showMessage(context, getString(R.string.MESSAGE), getString(R.string.mixed_sys_limitation));
                return;
            }
        }

        final NumberInputDialog dialog = new NumberInputDialog();
        // A new value starts at 1.0 in the dialog.
        dialog.initDialog(context, this, getString(R.string.reliability), 1.0, new DoubleRange(0.0, 1.0));
        dialog.showDialog();
        dialog.setListener(new DialogListener() {
            @Override
            public void onResult(String id, int result) {
                if (result == NumberInputDialog.RESULT_OK) {

                    double value = dialog.getValue();
                    //add reliability term and update view
                    addReliabilityItem(value);
                }
            }
        });

    }

    // add right bracket to expression
    public void addRightBracket() {
        expression.add(")");
        refreshView(true);
    }

    // add series symbol to expression
    public void addSeries() {
        expression.add("~");
        refreshView(true);
    }

    // show FAQ page in web view
    public void showFaq() {
        String localestr = PreferenceData.getLocaleCode(context, this);
        // Asset path built from the locale code, "faq/faq_" + code + ".htm", with a "_dark"
        // variant for dark mode.
        final String htm_name = "faq/faq_" + localestr + ".htm";
        final String htm_name_dark = "faq/faq_" + localestr + "_dark.htm";

        Bundle extras = new Bundle();
        // Both file names and the title are passed to Activity_webview as extras.
        extras.putInt("html_src", 0);
        extras.putString("html", htm_name);
        extras.putString("html_dark", htm_name_dark);
        extras.putString("Title", getString(R.string.faq));
        Intent myIntent = new Intent(context, Activity_webview.class);

        myIntent.putExtras(extras);
        startActivity(myIntent);
    }


}
