package sellarix.akkaproductions.com;

import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * Wraps the input and output TextViews of MainActivity and keeps their digits, size and direction
 * in step with its Arabic or English mode.
 */
public class Display {
    private final TextView textViewInput,textViewOutput;
    private final HorizontalScrollView scrollViewInput;
    private final MainActivity context;

    /**
     * Sizes are in sp; the one-argument setTextSize calls below also use sp, so they match the
     * COMPLEX_UNIT_SP calls. Arabic sizes are larger than the English ones.
     */
    private final int inputEnglishSize = 44,outputEnglishSize = 26,inputArabicSize = 56,outputArabicSize = 34;

    public Display(MainActivity context){
        this.context = context;
        textViewInput = this.context.findViewById(R.id.text_view_input);
        textViewOutput = this.context.findViewById(R.id.text_view_output);
        scrollViewInput = this.context.findViewById(R.id.scroll_view_input);
        // After every relayout, the input is scrolled to the end where new characters appear. That
        // end is the left in RTL Arabic mode and the right in LTR English mode. The mode is read
        // on each call, so the listener follows later switches.
        scrollViewInput.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if(context.isArabic()){
                    scrollViewInput.fullScroll(View.FOCUS_LEFT);
                }else{
                    scrollViewInput.fullScroll(View.FOCUS_RIGHT);
                }
            }
        });
        initialize();
    }

    /**
     * Adds the given string to the current expression on the {@link #textViewInput}
     * @param newOper the new operation to added to the current expression
     */
    public void addOperToInputDisplay(String newOper){
        textViewInput.setText(textViewInput.getText() + newOper);
    }

    /**
     * Clears both the input and output screens
     */
    public void clearBothDisplays(){
        textViewInput.setText("");
        textViewOutput.setText("");
    }

    /**
     * Converts digits to english and sets text view directions to LTR
     */
    public void setScreenToEnglish(){
        //convert input to english
        String strInput = textViewInput.getText().toString();
        // Empty text is left as it is and not passed to the converter.
        if(!strInput.equals("")) strInput = Utils.expressionToEnglish(strInput);
        textViewInput.setText(strInput);
        textViewInput.setTextSize(inputEnglishSize);
        textViewInput.setTextDirection(View.TEXT_DIRECTION_LTR);

        //convert output to english
        String strOutput = textViewOutput.getText().toString();
        if(!strOutput.equals("")) strOutput = Utils.expressionToEnglish(strOutput);
        textViewOutput.setText(strOutput);
        textViewOutput.setTextSize(outputEnglishSize);
        textViewOutput.setTextDirection(View.TEXT_DIRECTION_LTR);
    }

    /**
     * Converts digits to Arabic and sets text view directions to RTL
     */
    public void setScreenToArabic(){
        //convert input to Arabic
        String strInput = textViewInput.getText().toString();
        if(!strInput.equals("")) strInput = Utils.expressionToArabic(strInput);
        textViewInput.setText(strInput);
        textViewInput.setTextSize(inputArabicSize);
        textViewInput.setTextDirection(View.TEXT_DIRECTION_RTL);

        //convert output to Arabic
        String strOutput = textViewOutput.getText().toString();
        if(!strOutput.equals("")) strOutput = Utils.expressionToArabic(strOutput);
        textViewOutput.setText(strOutput);
        textViewOutput.setTextSize(outputArabicSize);
        textViewOutput.setTextDirection(View.TEXT_DIRECTION_RTL);
    }

    /**
     * Sets the output display to the given string. No checks done here
     * @param outputStr string to set the output display to
     */
    public void setOutputDisplay(String outputStr){
        textViewOutput.setText(outputStr);
    }

    /**
     * Sets the input display to the given string. No checks done here.
     * @param inputStr string to set the input display to
     */
    public void setInputDisplay(String inputStr){
        textViewInput.setText(inputStr);
    }

    /**
     * Switches the input text size back and forth so the input view is laid out again
     */
    public void resetScrolling(){
        // The size is set to the other mode's value and then back, which forces a relayout and
        // fires the scroll listener. The last call must be the current mode's size, or the input
        // keeps the wrong size.
        if(context.isArabic()){
            textViewInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, inputEnglishSize);
            textViewInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, inputArabicSize);
        }else{
            textViewInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, inputArabicSize);
            textViewInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, inputEnglishSize);
        }
    }

    /**
     * This matches MainActivity, which starts in Arabic mode: Arabic sizes and RTL input.
     */
    public void initialize(){
        textViewInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, inputArabicSize);
        textViewInput.setTextDirection(View.TEXT_DIRECTION_RTL);
        textViewOutput.setTextSize(TypedValue.COMPLEX_UNIT_SP, outputArabicSize);
    }

    /**
     *
     * @return true if input display is empty, false if not
     */
    public boolean isInputEmpty(){
        if(textViewInput.getText().equals("")){
            return true;
        }else{
            return false;
        }
    }
}
