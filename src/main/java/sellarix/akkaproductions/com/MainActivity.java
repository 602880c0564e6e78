/*
 * Runs the calculator screen: it finds the keys, builds the typed expression in the input view and
 * evaluates it when equals is pressed. The input and output views are shared with Display; most
 * handlers write through Display, but the parenthesis and delete handlers edit the input view
 * directly. The isArabic flag picks which digit glyphs are appended and what the keys show, and
 * Display reads it back through isArabic() when scrolling and resizing. Evaluation converts Arabic
 * digits to Western ones, passes the string to Utils.calculate and converts the result back.
 * isLastParLeft makes parenthesis presses alternate, and delete and clear keep it in step with the
 * text.
 */
package sellarix.akkaproductions.com;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Digit keys, compared by identity in onDigitClicked to pick which glyph to append.
     */
    Button button1, button2, button3, button4, button5, button6, button7, button8, button9, button0;
    Button buttonClear, buttonDelete, buttonParanthesis, buttonDivide, buttonMultiply, buttonSubtract,
            buttonAdd, buttonEquals, buttonComma, buttonChange;
    /**
     * digitButtons also holds the comma key, so a language switch resizes it along with the
     * digits, though its text is never changed.
     */
    Button[] buttons,digitButtons;

    TextView textViewInput,textViewOutput;

    /**
     * Wraps the same input and output views held below, so changes made through either side show
     * up in both.
     */
    private Display display;
    /**
     * isLastParLeft is true when the last parenthesis added was an opening one, so the next press
     * closes it; isEqualsClicked is set after each evaluation.
     */
    private boolean isArabic,isLastParLeft,isEqualsClicked;

    /**
     * Digit key text sizes in sp, the unit used by setTextSize(float); Arabic glyphs get the
     * larger size.
     */
    private final int digitsArabicSize = 40, digitsEnglishSize = 30;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup would return
        // null.
        setContentView(R.layout.activity_main);

        // Monitor launch times and interval from installation
        AppRate.with(this)
                .setInstallDays(3)
                .setLaunchTimes(3)
                .setRemindInterval(7)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    // The button the user picks in the rating dialog is not acted on here.
                    @Override
                    public void onClickButton(int which) {
                    }
                })
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);

        // Installs the layout's toolbar as the action bar, so onCreateOptionsMenu can place its
        // items there.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Starts in Arabic mode, matching Display.initialize, which applies Arabic text sizes and
        // right-to-left input.
        isArabic = true;
        isLastParLeft = false;

        button1 = findViewById(R.id.button1);
        button2 = findViewById(R.id.button2);
        button3 = findViewById(R.id.button3);
        button4 = findViewById(R.id.button4);
        button5 = findViewById(R.id.button5);
        button6 = findViewById(R.id.button6);
        button7 = findViewById(R.id.button7);
        button8 = findViewById(R.id.button8);
        button9 = findViewById(R.id.button9);
        button0 = findViewById(R.id.button0);

        buttonClear = findViewById(R.id.button_clear);
        buttonParanthesis = findViewById(R.id.button_paranthesis);
        buttonDivide = findViewById(R.id.button_divide);
        buttonMultiply = findViewById(R.id.button_multiply);
        buttonSubtract = findViewById(R.id.button_subtract);
        buttonAdd = findViewById(R.id.button_add);
        buttonEquals = findViewById(R.id.button_equals);
        buttonDelete = findViewById(R.id.button_delete);
        buttonComma = findViewById(R.id.button_comma);
        buttonChange = findViewById(R.id.button_change);

        buttons = new Button[] {buttonAdd,buttonClear,buttonDelete,
                buttonDivide,buttonEquals,buttonParanthesis,buttonMultiply,buttonSubtract};
        digitButtons = new Button[] {button1,button2,button3,button4,button5,
                button6,button7,button8,button9,button0,buttonComma};

        textViewInput = findViewById(R.id.text_view_input);
        textViewOutput = findViewById(R.id.text_view_output);

        // Created last, after the layout is set, because its constructor looks up the same views;
        // its layout listener later calls isArabic() on this activity.
        display = new Display(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sends a fixed plain-text recommendation with ACTION_SEND, so any app that accepts text can
     * share it.
     */
    private void actionShare(){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey! check out Arabic Calculator app at: https://play.google.com/store/apps/details?id=com.akkaproductions.sellarix");
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }


    /**
     * Returns true for the three items handled here; any other id goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_about:
                startActivity(new Intent(this,AboutActivity.class));
                return true;
            case R.id.action_share:
                actionShare();
                return true;
            case R.id.action_moreapps:
                startActivity(new Intent(this,MoreAppsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Detects which digit button is clicked
     * @param view
     */
    public void onDigitClicked(View view) {
        // The glyph comes from the current mode, not from the key's label; the two agree because
        // onButtonChangeClick relabels the keys and flips the flag together. A view that is none
        // of the ten digit keys appends nothing.
        if(isArabic()){
            if(view == button1){
                display.addOperToInputDisplay("١");
            }else if(view == button2){
                display.addOperToInputDisplay("٢");
            }else if(view == button3){
                display.addOperToInputDisplay("٣");
            }else if(view == button4){
                display.addOperToInputDisplay("٤");
            }else if(view == button5){
                display.addOperToInputDisplay("٥");
            }else if(view == button6){
                display.addOperToInputDisplay("٦");
            }else if(view == button7){
                display.addOperToInputDisplay("٧");
            }else if(view == button8){
                display.addOperToInputDisplay("٨");
            }else if(view == button9){
                display.addOperToInputDisplay("٩");
            }else if(view == button0){
                display.addOperToInputDisplay("٠");
            }
        }else{
            if(view == button1){
                display.addOperToInputDisplay("1");
            }else if(view == button2) {
                display.addOperToInputDisplay("2");
            }else if(view == button3){
                display.addOperToInputDisplay("3");
            }else if(view == button4){
                display.addOperToInputDisplay("4");
            }else if(view == button5){
                display.addOperToInputDisplay("5");
            }else if(view == button6){
                display.addOperToInputDisplay("6");
            }else if(view == button7){
                display.addOperToInputDisplay("7");
            }else if(view == button8){
                display.addOperToInputDisplay("8");
            }else if(view == button9){
                display.addOperToInputDisplay("9");
            }else if(view == button0){
                display.addOperToInputDisplay("0");
            }
        }
    }

    /**
     * Adds a floating point to the current operation on display
     * @param view
     */
    public void onButtonCommaClick(View view) {
        // The same "." is appended in both modes.
        display.addOperToInputDisplay(".");
    }

    /**
     * Adds a plus to the current operation on display
     * @param view
     */
    public void onButtonAddClick(View view) {
        // Plus and minus are appended even on an empty input, unlike × and ÷, so an expression can
        // start with a sign.
        display.addOperToInputDisplay("+");
    }

    /**
     * Adds a minus to the current operation on display
     * @param view
     */
    public void onButtonSubtractClick(View view) {
        display.addOperToInputDisplay("-");
    }

    /**
     * Adds a × to the current operation on display
     * @param view
     */
    public void onButtonMultiplyClick(View view) {
        // Appended only when the input is not empty, so that an expression cannot begin with ×.
        if(!display.isInputEmpty()) display.addOperToInputDisplay("×");
    }

    /**
     * Adds ÷ to the current operation on display
     * @param view
     */
    public void onButtonDivideClick(View view) {
        // Same empty-input check as multiply.
        if(!display.isInputEmpty()) display.addOperToInputDisplay("÷");
    }

    /**
     * When clicked changed digits from Arabic to English and vice versa
     * @param view
     */
    public void onButtonChangeClick(View view) {
        // The keys are relabelled and the screen text converted before the flag flips; later digit
        // presses and Display's scrolling then read the new value. The change key shows the name
        // of the other mode, with a smaller size for the longer Latin word.
        if(isArabic){
            setDigitButtonsToEnglish();
            display.setScreenToEnglish();
            buttonChange.setText("عربية");
            buttonChange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            isArabic = false;
        }else{
            setDigitButtonsToArabic();
            display.setScreenToArabic();
            buttonChange.setText("standard");
            buttonChange.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            isArabic = true;
        }
    }

    /**
     * Clear both displays. Called when clear button clicked
     * @param view
     */
    public void onButtonClearClick(View view){
        // resetScrolling makes the emptied input view lay out again, and the parenthesis state
        // restarts so the next press opens one.
        display.clearBothDisplays();
        display.resetScrolling();
        isLastParLeft = false;
    }

    /**
     * Alternately adds an opening and a closing parenthesis
     * @param view
     */
    public void onButtonParenthesisClick(View view){
        // The flag flips only when a parenthesis was actually appended, so the alternation stays
        // matched to the text; for example, starting from "5", two presses give "5(" and then
        // "5()".
        if(!display.isInputEmpty()){
            if(isLastParLeft){
                textViewInput.setText(textViewInput.getText() + ")");
            }else{
                textViewInput.setText(textViewInput.getText() + "(");
            }
            isLastParLeft = !isLastParLeft;
        }
    }

    /**
     * Removes the last character. If it is a parenthesis, the alternation flag is flipped back:
     * deleting the "(" of "5(" leaves isLastParLeft false, so the next press opens again. An empty
     * input is left unchanged.
     */
    public void onButtonDeleteClick(View view){
        String inputStr = textViewInput.getText().toString();
        if(!inputStr.equals("")){
            if(inputStr.endsWith("(") || inputStr.endsWith(")")) isLastParLeft = !isLastParLeft;
            inputStr = inputStr.substring(0, inputStr.length()-1);
            textViewInput.setText(inputStr);
        }
    }

    /**
     * Calculates the current operation on display and sets the display to the result
     * @param view
     */
    public void onButtonEqualsClick(View view){
        // The expression as typed moves to the output view and the result takes its place on the
        // input view, so further keys continue from the result.
        String expressionStr = textViewInput.getText().toString();
        display.setOutputDisplay(expressionStr);

        if(isArabic){
            // Utils.calculate works on Western digits, so Arabic input is converted first and the
            // result is converted back to Arabic digits.
            expressionStr = Utils.expressionToEnglish(expressionStr);
            expressionStr = Utils.calculate(expressionStr);
            expressionStr = Utils.expressionToArabic(expressionStr);
            // An empty result from calculate clears both views instead of leaving an empty input
            // under the old expression.
            if(expressionStr.equals("")){
                display.clearBothDisplays();
            }else{
                display.setInputDisplay(expressionStr);
            }
        }else{
            // In English mode the text already uses Western digits and goes straight to calculate.
            expressionStr = Utils.calculate(expressionStr);
            if(expressionStr.equals("")){
                display.clearBothDisplays();
            }else{
                display.setInputDisplay(expressionStr);
            }
        }
        // Relaying out the input after its text changes lets Display's layout listener scroll it
        // to the end that matches the mode.
        isEqualsClicked = true;
        display.resetScrolling();
    }

    /**
     * Relabels the ten digit keys with Arabic-Indic digits; the comma key keeps its label but is
     * resized with them.
     */
    private void setDigitButtonsToArabic(){
        button1.setText("١");
        button2.setText("٢");
        button3.setText("٣");
        button4.setText("٤");
        button5.setText("٥");
        button6.setText("٦");
        button7.setText("٧");
        button8.setText("٨");
        button9.setText("٩");
        button0.setText("٠");

        for(Button b : digitButtons){
            b.setTextSize(digitsArabicSize);
        }
    }

    /**
     * Mirror of setDigitButtonsToArabic, using Western digits and the smaller size.
     */
    private void setDigitButtonsToEnglish(){
        button1.setText("1");
        button2.setText("2");
        button3.setText("3");
        button4.setText("4");
        button5.setText("5");
        button6.setText("6");
        button7.setText("7");
        button8.setText("8");
        button9.setText("9");
        button0.setText("0");

        for(Button b : digitButtons){
            b.setTextSize(digitsEnglishSize);
        }
    }

    /**
     * Display calls this to choose the scroll direction and which text size to switch to last.
     */
    public boolean isArabic(){
        return isArabic;
    }
}
