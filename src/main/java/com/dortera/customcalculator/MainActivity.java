/*
 * Runs a keypad calculator screen. Digit, dot and operator keys build an expression as text in the
 * input view, and tapping the result view evaluates it. Evaluation rewrites the text in place, one
 * operation at a time, replacing each "number operator number" with its float result: all '^'
 * first, then '*', '/' and '%', then '+' and '-', showing each step in the result view. A leading
 * minus is handled by swapping every '+' and '-' and counting the swaps, so the final sign depends
 * on whether that count is odd. The justEvaluated flag links key handling to evaluation: after a
 * result, a digit starts a new expression while an operator continues from the result text.
 */
package com.dortera.customcalculator;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Apart from justEvaluated, the expression exists only as the text of the two views; every operand
 * and every intermediate result is a float.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private float add(float entryOne,float entryTwo){

        return entryOne + entryTwo;
    }
    /**
     * A negative exponent also runs no iterations and gives 1; evaluate parses the exponent with
     * Integer.valueOf, so it always arrives as a whole number.
     */
    private float power(float entryOne, int entryTwo){
        // The loop multiplies 1 by the base entryTwo times, so an exponent of 0 gives 1. Example:
        // 2^3 runs three times: 2, 4, 8.
        float result = 1;
        for (int i = 0; i < entryTwo; i++){
            result = result * entryOne;
        }
        return result;
    }

    private String plain(float value){
        // Float text writes values below 0.001 with a negative exponent, such as "5.0E-4", and the
        // passes would split that '-' as a subtraction. Those values are written out: "0.0005".
        String text = String.valueOf(value);
        // The BigDecimal is built from the printed float text, so it keeps those digits;
        // stripTrailingZeros drops padding before toPlainString writes the value without an
        // exponent.
        return text.contains("E-") ? new BigDecimal(text).stripTrailingZeros().toPlainString() : text;
    }

    /**
     * The result view click handler calls this only when the input is not "0" and does not end
     * with an operator. The method writes the final text to resultView and sets justEvaluated, or
     * it resets both views after a division by zero.
     */
    private void evaluate(String rawInput){

        // The ad is shown only once one has finished loading; the listener set in onCreate
        // requests the next one after it closes.
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        }

        String workInput = rawInput;
        boolean divisionByZero = false;
        // Counts how many times the whole text was sign-swapped in the '+'/'-' pass; its parity
        // decides the sign of the answer.
        int changesOnNeg = 0;

        // Text with no operator, such as "5", skips every pass and is shown as it is, with
        // justEvaluated set.
        if (hasOperator(workInput)) {
            String part1, part2, part3, nuOne, nuTwo, result;
            String[] numStrs;
            int pos, tempInt;

            //Exponents are evaluated first.
            while(workInput.contains("^")){
                // Splitting on every '^' gives the pieces between carets, but only the first two
                // are used; pos is the index of the first caret in workInput.
                pos = workInput.indexOf("^");
                numStrs = workInput.split("\\^");
                part1 = numStrs[0];
                part2 = numStrs[1];

                //##First NumObj
                if(hasOperator(numStrs[0])){
                    // The left operand is the tail of the first piece after its last operator. The
                    // loop trims one character at a time from the end until the trimmed text ends
                    // with an operator, leaving tempInt at the operand's start. Example: in
                    // "2+3^2" the piece "2+3" trims to "2+", tempInt is 2, nuOne is "3" and part1
                    // keeps "2+".
                    tempInt = part1.length();
                    while(!endsWithOperator(part1)){
                        part1 = numStrs[0].substring(0, tempInt - 1);
                        tempInt--;
                    }

                    nuOne = numStrs[0].substring(tempInt, pos);
                    part1 = workInput.substring(0, tempInt);
                }else{
                    nuOne = numStrs[0];
                    part1 = "";
                }

                //##Last NumObj
                if(hasOperator(numStrs[1])) {
                    // The right operand runs up to the next operator in the second piece. nuTwo
                    // grows one character at a time until it ends with an operator, and that
                    // operator is then dropped. Example: in "2^3+1", "3" grows to "3+", so nuTwo
                    // is "3", tempInt is 2, and part3 is the text from index pos + 2, which is
                    // "+1".
                    nuTwo = part2.substring(0, 1);
                    tempInt = 1;
                    while (!endsWithOperator(nuTwo)) {
                        tempInt++;
                        nuTwo = numStrs[1].substring(0, tempInt);
                    }
                    nuTwo = numStrs[1].substring(0, tempInt - 1);
                    part3 = workInput.substring(pos + tempInt);
                }else{
                    nuTwo = part2;
                    // As in the '*' pass, a chained '^' keeps everything after the second piece.
                    if (numStrs.length > 2){
                        part3 = workInput.substring(pos + numStrs[1].length() + 1);
                    }else{
                        part3 = "";
                    }
                }

                // Example: "2+3^2" gives power(3, 2) = "9.0" and becomes "2+9.0". Each loop
                // handles the first remaining caret, so chains work left to right: "2^3^2" becomes
                // "8.0^2" and then "64.0".
                result = plain(power(Float.valueOf(nuOne), Integer.valueOf(nuTwo)));
                workInput = part1 + result + part3;
                resultView.setText(workInput);
            }

            //Every other remaining operation uses MD(M/D) order of precedence  '*, /, and % (modulo)'
            while ((workInput.contains("*") || workInput.contains("/") || workInput.contains("%")) && !divisionByZero){
                // updatedInput gathers the rewritten text during one scan, while workInput stays
                // fixed until the scan ends.
                String combinedNumString = "", currentOp, updatedInput = workInput;
                float resultF;

                //The scan runs over the input as it was at the start of this pass
                int indx = 1;
                // Each prefix that ends in '*', '/' or '%' applies that symbol to its first
                // remaining occurrence in updatedInput, so operators are taken left to right.
                // Example: "6/2*3" reaches "6/" and rewrites to "3.0*3", then reaches "6/2*" and
                // rewrites to "9.0".
                while(combinedNumString.length() < workInput.length()){
                    combinedNumString = workInput.substring(0,indx);

                    if (endsWithOperator(combinedNumString)){
                        int opId = operatorType(combinedNumString);

                        // Codes 1 to 3 are '*', '/' and '%'. '+' and '-' give 4 and 5 and are left
                        // for the later pass.
                        if (opId != 0 && opId < 4){

                            if (opId == 1){
                                currentOp = "*";
                                numStrs = updatedInput.split("\\*");

                            }else if(opId == 2){
                                currentOp = "/";
                                numStrs = updatedInput.split("/");
                            }else{
                                currentOp = "%";
                                numStrs = updatedInput.split("%");
                            }

                            // The split and pos both use updatedInput, because earlier steps in
                            // this scan may have already shortened the text.
                            pos = updatedInput.indexOf(currentOp);

                            part1 = numStrs[0];
                            part2 = numStrs[1];

                            //##First NumObj
                            if (hasOperator(numStrs[0])){
                                // A left piece that still holds an operator keeps everything up to
                                // and including that operator in part1. Example: in "-2.0*3" the
                                // piece "-2.0" trims to "-", so nuOne is "2.0" and part1 keeps the
                                // "-". The result "-6.0" is then left for the sign handling below.
                                tempInt = part1.length();

                                while (!endsWithOperator(part1)){
                                    part1 = numStrs[0].substring(0, tempInt - 1);
                                    tempInt--;
                                }
                                nuOne = numStrs[0].substring(tempInt, pos);
                                part1 = updatedInput.substring(0, tempInt);
                            }else{
                                nuOne = numStrs[0];
                                part1 = "";
                            }

                            //##Last NumObj
                            if (hasOperator(numStrs[1])){
                                nuTwo = part2.substring(0,1);
                                tempInt = 1;
                                while (!endsWithOperator(nuTwo)){
                                    tempInt++;
                                    nuTwo = numStrs[1].substring(0, tempInt);
                                }
                                nuTwo = numStrs[1].substring(0, tempInt - 1);
                                part3 = updatedInput.substring(pos + tempInt);
                            }else{
                                nuTwo = part2;
                                if (numStrs.length > 2){
                                    part3 = updatedInput.substring(pos + numStrs[1].length() + 1);
                                }else {
                                    part3 = "";
                                }
                            }

                            if (opId == 1){
                                resultF = multiply(Float.valueOf(nuOne), Float.valueOf(nuTwo));
                            }else if(opId == 2){
                                resultF = divide(Float.valueOf(nuOne), Float.valueOf(nuTwo));
                                // The value from divide is not used here. The flag is set and the
                                // scan ends before updatedInput changes, so the outer loop's
                                // condition stops it too.
                                if (Float.valueOf(nuTwo) == 0.0f){
                                    divisionByZero = true;
                                    break;
                                }
                            }else{
                                resultF = modulo(Float.valueOf(nuOne), Float.valueOf(nuTwo));
                            }
                            result = plain(resultF);
                            updatedInput = part1 + result + part3;
                            resultView.setText(updatedInput);
                        }
                    }
                    indx++;
                }
                workInput = updatedInput;
            }

            // After a division by zero, the '+'/'-' pass is skipped and both views are reset below
            // instead.
            if(!divisionByZero){
                //Handling for the start of a '+ or -' negative number.
                if (workInput.startsWith("-")) {
                    // A leading minus is moved outside the whole sum. Every '-' and '+' swap
                    // places, going through '#' so the second replacement doesn't undo the first,
                    // and then the leading '+' is dropped. Example: "-3+5" becomes "+3-5" and then
                    // "3-5", which is the negation of the original.
                    workInput = workInput.replace("-", "#").replace("+", "-").replace("#", "+");
                    workInput = workInput.substring(1);
                    changesOnNeg = 1;
                }
                //Handling remaining '+ and -' operations using A/S (+/-) order of precedence
                while (workInput.contains("+") || workInput.contains("-")){
                    float resultF;
                    String combinedNumString = "", currentOp, updatedInput = workInput;

                    int indx = 1;
                    // As in the '*' pass, prefixes of the fixed workInput that end in '+' or '-'
                    // apply that symbol to its first occurrence in updatedInput.
                    while(combinedNumString.length() < workInput.length()){
                        combinedNumString = workInput.substring(0,indx);

                        if(endsWithOperator(combinedNumString)){
                            currentOp = "";
                            int opId = operatorType(combinedNumString);

                            // By this point no '^', '*', '/' or '%' is left, so only codes 4 and 5
                            // occur.
                            if (opId != 0 && opId > 3){
                                numStrs = new String[2];
                                if (opId == 4){
                                    currentOp = "+";
                                    numStrs = updatedInput.split("\\+");

                                }else if (opId == 5){
                                    currentOp ="-";
                                    numStrs = updatedInput.split("-");
                                }
                                pos = updatedInput.indexOf(currentOp);

                                part1 = numStrs[0];
                                part2 = numStrs[1];

                                //##First NumObj
                                if (numStrs[0].isEmpty()){
                                    // The left piece is empty only when updatedInput starts with
                                    // this operator; part1 and nuOne are then left empty.
                                    part1 = "";
                                    nuOne = "";
                                }else if (hasOperator(numStrs[0])) {
                                    tempInt = part1.length();
                                    while(!endsWithOperator(part1)){
                                        part1 = numStrs[0].substring(0, tempInt - 1);
                                        tempInt--;
                                    }
                                    nuOne = numStrs[0].substring(tempInt, pos);
                                    part1 = updatedInput.substring(0, tempInt);
                                }else{
                                    nuOne = numStrs[0];
                                    part1 = "";
                                }

                                //##Last numOBj
                                if(hasOperator(numStrs[1])){
                                    nuTwo = part2.substring(0, 1);
                                    tempInt = 1;
                                    while(!endsWithOperator(nuTwo)){
                                        tempInt++;
                                        nuTwo = numStrs[1].substring(0, tempInt);
                                    }
                                    nuTwo = numStrs[1].substring(0, tempInt - 1);
                                    part3 = updatedInput.substring(pos + tempInt);
                                }else{
                                    nuTwo = part2;
                                    if (numStrs.length > 2){
                                        part3 = updatedInput.substring(pos + numStrs[1].length() + 1);
                                    }else{
                                        part3 = "";
                                    }
                                }

                                // opId is always 4 or 5 here, so one of the two branches below
                                // replaces this starting value.
                                resultF = 1.0f;
                                if(opId == 4){
                                    resultF = add(Float.valueOf(nuOne), Float.valueOf(nuTwo));
                                }else if(opId == 5){
                                    resultF = subtract(Float.valueOf(nuOne), Float.valueOf(nuTwo));
                                }

                                result = plain(resultF);
                                // Example: "3-5+1" gives "-2.0+1" here, which is swapped to
                                // "2.0-1" with changesOnNeg at 1. The next pass gives "1.0", and
                                // the odd count shows "-1.0".
                                updatedInput = part1 + result + part3;

                                // Each sum that starts with '-' is flipped the same way as the
                                // input, and the count goes up again. Example: "3-5" gives "-2.0",
                                // which becomes "2.0", so changesOnNeg is 2. Because that is even,
                                // "2.0" is shown for "-3+5". The flip swaps the operators, so the
                                // scan stops and the pass starts again on the flipped text.
                                if(updatedInput.startsWith("-")){
                                    updatedInput = updatedInput.replace("-", "#").replace("+","-").replace("#", "+");
                                    updatedInput = updatedInput.substring(1);
                                    changesOnNeg++;
                                    break;
                                }

                                resultView.setText(updatedInput);
                            }
                        }
                        indx++;
                    }
                    // The next pass scans the rewritten or swapped text from its start.
                    workInput = updatedInput;
                }
            }
        }

        // On division by zero the working text is thrown away, the display is reset to "0" and "=",
        // and a message is shown. The next key press starts fresh, as after CL, so an operator
        // never carries the "=" forward.
        if (divisionByZero){
            Toast.makeText(context, "Division by Zero is undefined!", Toast.LENGTH_SHORT).show();
            inputView.setText("0");
            resultView.setText("=");
            this.justEvaluated = 0;
        }else {
            //When manipulating the beginning negative sign all odd numbers of manipulations warrant a negatization.
            if (changesOnNeg % 2 == 1) {
                if (workInput.startsWith("-")) {
                    workInput.replace("-", "+");
                } else {
                    workInput = "-" + workInput;
                }
            }
            // Marks the answer as fresh, so the next digit starts over and the next operator
            // continues from the shown result.
            this.justEvaluated = 1;
            resultView.setText(workInput);
        }
    }

    private float subtract(float entryOne,float entryTwo){

        return entryOne - entryTwo;
    }

    /**
     * Returns true when any of the six operator symbols appears anywhere in the text, including a
     * leading minus. The passes use it to tell whether an operand piece still holds more than one
     * number.
     */
    private boolean hasOperator(String input){
        boolean ret = false;

        if(input.contains("+") || input.contains("-") || input.contains("*") || input.contains("/") || input.contains("^") || input.contains("%")){
            Log.e("return true","true");
            ret = true;
        }
        return ret;
    }

    /**
     * Returns 0 for a zero divisor instead of an infinity or NaN. evaluate checks the divisor
     * itself and reports the error, so this 0 never reaches the display.
     */
    private float divide(float entryOne,float entryTwo){
        return entryTwo != 0 ? entryOne / entryTwo : 0;
    }

    /**
     * Only the last character is checked. The text must be non-empty, because substring(length -
     * 1) throws on an empty string.
     */
    private boolean endsWithOperator(String input){
        return input.substring(input.length() - 1).contains("+") || input.substring(input.length() - 1).contains("-") ||
                input.substring(input.length() - 1).contains("*") || input.substring(input.length() - 1).contains("/") ||
                input.substring(input.length() - 1).contains("^") || input.substring(input.length() - 1).contains("%");
    }

    private float multiply(float entryOne,float entryTwo){

        return entryOne * entryTwo;
    }

    /**
     * Maps the last character to the code the passes use to pick their operators: 1 to 3 for '*',
     * '/' and '%', 4 and 5 for '+' and '-', and 0 for anything else, including '^' and digits.
     */
    private int operatorType(String insubstr){
        if (insubstr.substring(insubstr.length() - 1).contains("*"))
            return 1;
        else if (insubstr.substring(insubstr.length() - 1).contains("/"))
            return 2;
        else if (insubstr.substring(insubstr.length() - 1).contains("%"))
            return 3;
        else if (insubstr.substring(insubstr.length() - 1).contains("+"))
            return 4;
        else if (insubstr.substring(insubstr.length() - 1).contains("-"))
            return 5;
        else
            return 0;
    }

    /**
     * Float '%' keeps the sign of the left operand and works on fractions; for example, 7.5 % 2
     * gives 1.5.
     */
    private float modulo(float entryOne,float entryTwo){

        return entryOne % entryTwo;
    }

    /**
     * Every digit key follows one rule. After a result, the digit starts a new input and resets
     * the result view to "=". An input of just "0" is replaced, so the starting zero is not kept.
     * Otherwise the digit is appended.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tvOneKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText("" + 1);
                    resultView.setText("=");
                }else if (inputView.getText().equals("0")) {
                    inputView.setText("" + 1);
                } else {
                    inputView.setText(inputView.getText() + "" + 1);
                }
                break;
            case R.id.tvTwoKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText("" + 2);
                    resultView.setText("=");
                }else if (inputView.getText().equals("0")) {
                    inputView.setText("" + 2);
                } else {
                    inputView.setText(inputView.getText() + "" + 2);
                }
                break;
            case R.id.tvThreeKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText("" + 3);
                    resultView.setText("=");
                }else if (inputView.getText().equals("0")) {
                    inputView.setText("" + 3);
                } else {
                    inputView.setText(inputView.getText() + "" + 3);
                }
                break;
            case R.id.tvFourKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText("" + 4);
                    resultView.setText("=");
                }else if (inputView.getText().equals("0")) {
                    inputView.setText("" + 4);
                } else {
                    inputView.setText(inputView.getText() + "" + 4);
                }
                break;
            case R.id.tvFiveKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText("" + 5);
                    resultView.setText("=");
                }else if (inputView.getText().equals("0")) {
                    inputView.setText("" + 5);
                } else {
                    inputView.setText(inputView.getText() + "" + 5);
                }
                break;
            case R.id.tvSixKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText("" + 6);
                    resultView.setText("=");
                }else if (inputView.getText().equals("0")) {
                    inputView.setText("" + 6);
                } else {
                    inputView.setText(inputView.getText() + "" + 6);
                }
                break;
            case R.id.tvSevenKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText("" + 7);
                    resultView.setText("=");
                }else if (inputView.getText().equals("0")) {
                    inputView.setText("" + 7);
                } else {
                    inputView.setText(inputView.getText() + "" + 7);
                }
                break;
            case R.id.tvEightKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText("" + 8);
                    resultView.setText("=");
                }else if (inputView.getText().equals("0")) {
                    inputView.setText("" + 8);
                } else {
                    inputView.setText(inputView.getText() + "" + 8);
                }
                break;
            case R.id.tvNineKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText("" + 9);
                    resultView.setText("=");
                }else if (inputView.getText().equals("0")) {
                    inputView.setText("" + 9);
                } else {
                    inputView.setText(inputView.getText() + "" + 9);
                }
                break;
            case R.id.tvZeroKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText("" + 0);
                    resultView.setText("=");
                }else if (inputView.getText().equals("0")) {
                    inputView.setText("" + 0);
                } else {
                    inputView.setText(inputView.getText() + "" + 0);
                }
                break;
            // A dot is added only where the current number has none and is not an exponent,
            // because evaluate parses exponents as whole numbers.
            case R.id.tvDotKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText("0.");
                    resultView.setText("=");
                }else if (endsWithOperator(inputView.getText().toString()) && !inputView.getText().toString().endsWith("^")){
                    // A dot that starts a number after an operator keeps a zero in front, as on the
                    // initial "0", so that no number is a lone dot.
                    inputView.setText(inputView.getText() + "0.");
                }else if (inputView.getText().toString().contains(".")){
                    // When a dot is already present, an operator after the last dot means a new
                    // number has begun, so a dot is allowed. Example: "1.5+2" becomes "1.5+2.",
                    // while "1.5" is left unchanged.
                    if(hasOperator(inputView.getText().toString().substring(inputView.getText().toString().lastIndexOf(".")))) {
                        // If a caret is present, the current number is the exponent unless an
                        // operator follows the last caret. So "2^3+1" takes a dot, while "2^3" and
                        // "2^" do not.
                        if (inputView.getText().toString().contains("^")) {
                            if (!inputView.getText().toString().substring(inputView.length() - 1).contains("^") && hasOperator(inputView.getText().toString().substring(inputView.getText().toString().lastIndexOf("^") + 1))) {
                                inputView.setText(inputView.getText() + ".");
                            }
                        } else {
                            inputView.setText(inputView.getText() + ".");
                        }
                    }
                }else if (inputView.getText().toString().contains("^")){
                    // The same exponent check applies when the text has no dot yet.
                    if (!inputView.getText().toString().substring(inputView.length() - 1).contains("^") && hasOperator(inputView.getText().toString().substring(inputView.getText().toString().lastIndexOf("^") + 1))) {
                        inputView.setText(inputView.getText() + ".");
                    }
                }else if (inputView.getText().equals("0")) {
                    inputView.setText("" + 0 + ".");
                }else {
                    inputView.setText(inputView.getText() + ".");
                }
                break;
            // Operator keys never place two operators in a row. After a result, they continue from
            // the result text, so "9.0" becomes "9.0+".
            case R.id.tvAddKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText(resultView.getText() + "+");
                    resultView.setText("=");
                }else if (!endsWithOperator(inputView.getText().toString())) {
                    // On "0" the add key keeps the zero as its left operand, giving "0+".
                    if (inputView.getText().equals("0")) {
                        inputView.setText("" + 0 + "+");
                    } else {
                        inputView.setText(inputView.getText() + "+");
                    }
                }
                break;
            case R.id.tvSubtractKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText(resultView.getText() + "-");
                    resultView.setText("=");
                }else if (!endsWithOperator(inputView.getText().toString())) {
                    // On "0" the subtract key replaces the zero to start a negative number.
                    // Evaluating "-5" swaps it to "5" with one change, so "-5" is shown.
                    if (inputView.getText().equals("0")) {
                        inputView.setText("" + "-");
                    } else {
                        inputView.setText(inputView.getText() + "-");
                    }
                }
                break;
            case R.id.tvMultiplyKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText(resultView.getText() + "*");
                    resultView.setText("=");
                }else if (!endsWithOperator(inputView.getText().toString())) {
                    // '*', '/', '%' and '^' need a left operand, so they are ignored on a lone
                    // "0".
                    if (!inputView.getText().equals("0")) {
                        inputView.setText(inputView.getText() + "*");
                    }
                }
                break;
            case R.id.tvDivisionKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText(resultView.getText() + "/");
                    resultView.setText("=");
                }else if (!endsWithOperator(inputView.getText().toString())) {
                    if (!inputView.getText().equals("0")) {
                        inputView.setText(inputView.getText() + "/");
                    }
                }
                break;
            case R.id.tvModKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText(resultView.getText() + "%");
                    resultView.setText("=");
                }else if (!endsWithOperator(inputView.getText().toString())) {
                    if (!inputView.getText().equals("0")) {
                        inputView.setText(inputView.getText() + "%");
                    }
                }
                break;
            case R.id.tvCaratKey:
                if (justEvaluated == 1){
                    justEvaluated = 0;
                    inputView.setText(resultView.getText() + "^");
                    resultView.setText("=");
                }else if (!endsWithOperator(inputView.getText().toString())) {
                    if (!inputView.getText().equals("0")) {
                        inputView.setText(inputView.getText() + "^");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kept so the anonymous listeners in onCreate can pass the activity to Toast.makeText.
     */
    private Context context;
    private TextView oneKey, twoKey, threeKey, fourKey, fiveKey, sixKey, sevenKey, eightKey, nineKey, zeroKey, dotKey,
            addKey, subtractKey, multiplyKey, divisionKey, caratKey, modKey, clearEntryKey,
            clearAllKey;

    /**
     * inputView holds the expression being typed. resultView shows each step and the answer, holds
     * "=" when there is none, and acts as the equals key.
     */
    private TextView resultView, inputView;

    /**
     * Set to 1 right after a successful evaluation and 0 otherwise; the next digit or operator
     * key, CL, or a CE on a short input puts it back to 0.
     */
    private int justEvaluated = 0;

    private InterstitialAd interstitialAd;
    private String TEST_AD_MOB_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    private String INTERSTITIAL_TEST_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * onCreate passes these two to MobileAds.initialize and to the interstitial.
     */
    private String AD_MOB_APP_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    private String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ads SDK is initialized before the interstitial is created and asked to load.
        MobileAds.initialize(this, AD_MOB_APP_ID);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Loading a new request when an ad closes lets a later evaluation show another one.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Stored after setContentView so the Toasts in the listeners below have a context.
        context = this;

        oneKey = (TextView) findViewById(R.id.tvOneKey);
        twoKey = (TextView) findViewById(R.id.tvTwoKey);
        threeKey = (TextView) findViewById(R.id.tvThreeKey);
        fourKey = (TextView) findViewById(R.id.tvFourKey);
        fiveKey = (TextView) findViewById(R.id.tvFiveKey);
        sixKey = (TextView) findViewById(R.id.tvSixKey);
        sevenKey = (TextView) findViewById(R.id.tvSevenKey);
        eightKey = (TextView) findViewById(R.id.tvEightKey);
        nineKey = (TextView) findViewById(R.id.tvNineKey);
        zeroKey = (TextView) findViewById(R.id.tvZeroKey);
        dotKey = (TextView) findViewById(R.id.tvDotKey);
        addKey = (TextView) findViewById(R.id.tvAddKey);
        subtractKey = (TextView) findViewById(R.id.tvSubtractKey);
        multiplyKey = (TextView) findViewById(R.id.tvMultiplyKey);
        divisionKey = (TextView) findViewById(R.id.tvDivisionKey);
        caratKey = (TextView) findViewById(R.id.tvCaratKey);
        modKey = (TextView) findViewById(R.id.tvModKey);
        clearEntryKey = (TextView) findViewById(R.id.tvCEKey);
        clearAllKey = (TextView) findViewById(R.id.tvCLKey);

        resultView = (TextView) findViewById(R.id.tvResult);
        inputView = (TextView) findViewById(R.id.tvInput);

        // Digit, dot and operator keys all share this activity's onClick; the clear keys and the
        // result view get their own listeners below.
        oneKey.setOnClickListener(this);
        twoKey.setOnClickListener(this);
        threeKey.setOnClickListener(this);
        fourKey.setOnClickListener(this);
        fiveKey.setOnClickListener(this);
        sixKey.setOnClickListener(this);
        sevenKey.setOnClickListener(this);
        eightKey.setOnClickListener(this);
        nineKey.setOnClickListener(this);
        zeroKey.setOnClickListener(this);
        dotKey.setOnClickListener(this);
        addKey.setOnClickListener(this);
        subtractKey.setOnClickListener(this);
        multiplyKey.setOnClickListener(this);
        divisionKey.setOnClickListener(this);
        modKey.setOnClickListener(this);
        caratKey.setOnClickListener(this);

        // Returns to the starting state: input "0", result "=", and no fresh result.
        clearAllKey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                inputView.setText("0");
                resultView.setText("=");
                justEvaluated = 0;

            }
        });

        clearEntryKey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // An input of zero or one character goes back to "0" instead of becoming empty.
                // This keeps the text non-empty for endsWithOperator. The result goes back to "=" as
                // well, so no operator carries it forward as a number.
                if (inputView.length() != 0 && inputView.length() != 1) {
                    if (inputView.getText().equals("0")) {
                        inputView.setText("" + 0);
                        resultView.setText("=");
                    } else {
                        // Removes only the last character and leaves justEvaluated as it was.
                        inputView.setText(inputView.getText().subSequence(0, inputView.length() - 1));
                    }
                }else{
                    inputView.setText("" + 0);
                    resultView.setText("=");
                    justEvaluated = 0;
                }

            }
        });


        // Tapping the result view acts as '='. A lone "0" shows 0 without evaluating, and text
        // that ends in an operator is refused with a message, so evaluate always gets a complete
        // last operand.
        resultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (inputView.getText().equals("0")){

                    resultView.setText("" + 0);

                }else if (!endsWithOperator(inputView.getText().toString())) {

                    evaluate(inputView.getText().toString());

                }else{

                    Toast.makeText(context, "Please check your input", Toast.LENGTH_SHORT).show();

                }


            }
        });
    }
}
