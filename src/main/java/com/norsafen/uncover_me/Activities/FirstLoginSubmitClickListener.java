/*
 * Validates the first-login form when submit is clicked, in a fixed order where the first failure
 * shows a toast and ends the handler. The checks run as follows: a gender is chosen, the name is
 * not empty, the name has no long run of one character, and it fully matches no entry of
 * AppHelper.regexPatterns. Then the age must be over 18, the name must contain no restricted word,
 * and the raw name must be 2 to 19 characters long and absent from AppHelper.wordModels. Only a
 * form that passes every check shows the progress bar and calls fetchDeviceToken on the
 * first-login screen.
 */
package com.norsafen.uncover_me.Activities;

import android.util.Log;
import android.view.View;

import app.common.AppHelper;
import app.common.GameConstants;

import com.norsafen.uncover_me.ModelClasses.WordsModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FirstLoginSubmitClickListener implements View.OnClickListener{
    final FirstLoginScreen activity;
    FirstLoginSubmitClickListener(FirstLoginScreen activity){
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        // gender counts as chosen only when it holds more than one character, so an empty or
        // one-character value shows the gender toast.
        if(activity.gender.length() > 1){
            // Lowercasing and dropping every space means "Ann Lee" is checked as "annlee" by the
            // pattern and word checks; the final length and wordModels checks read the raw input
            // instead.
            String user_name = activity.userNameInput.getText().toString().toLowerCase().replaceAll(" ","");

            // Spaces are already gone, so trim here only removes other whitespace such as tabs; an
            // input of only spaces is already empty.
            if(user_name.trim().length() < 1) {
                AppHelper.showToast(activity, "Enter name",false);
            }else{
                boolean isBad = false;
                // Rejects names that repeat the same character too many times in a row
                Pattern p = Pattern.compile("(\\w)(\\1+)");
                Matcher m = p.matcher(user_name);

                StringBuffer sb = new StringBuffer();

                while(m.find())
                {
                    // A run counts its first character plus its repeats: "aaa" gives group(2)
                    // "aa", a run of 3, which is rejected only when above GameConstants.maxNameCharRun.
                    if(m.group(2).length()+1 > GameConstants.maxNameCharRun){
                        isBad = true;
                        break;
                    }else{
                        Log.e("dkfsfksffs", "pattern if true user m.group(1) "+m.group(1) +" filter result m.group(2) = "+m.group(2));
                    // Allowed runs are rewritten in sb as the character followed by the run
                    // length, so "anna" becomes "an2a". sb is only logged, and the later checks
                    // still read user_name.
                    m.appendReplacement(sb, m.group(1) + (m.group(2).length() + 1));}
                }
                m.appendTail(sb);
                Log.e("dkfsfksffs", "string is  "+sb+" is bad staus "+isBad);
                if(isBad) {
                    AppHelper.showToast(activity,"Choose different user name",false);
                }else {

                    // Pattern.matches needs a pattern to match the whole name, not just a part of
                    // it; the first match rejects the name and stops the loop.
                    for (int index = 0; index < AppHelper.regexPatterns.size(); index++) {
                        if (Pattern.matches(AppHelper.regexPatterns.get(index), user_name)) {
                            Log.e("dkfsfksffs", "pattern if true user name "+user_name +" filter result match word = "+AppHelper.regexPatterns.get(index));
                            isBad = true;
                            break;
                        } else {
                            Log.e("dkfsfksffs", "pattern else true user name "+user_name +" filter result isBad = "+isBad);
                        }
                    }
                    Log.v("dkfsfksffs", "pattern user name "+user_name +" filter result isBad = "+isBad);
                    if (isBad) {
                        AppHelper.showToast(activity,"Choose different user name",false);
                    } else {

                        // Age must be over 18, so 18 itself is refused; text that is not a plain
                        // integer that fits in an int is treated as not over 18.
                        if (activity.userAgeInput.getText().toString().trim().length() > 0
                            && parseAge(activity.userAgeInput.getText().toString())
                            > 18) {

                            // Restricted words are matched as substrings, so a restricted "xy"
                            // anywhere in the name, as in "abxyz", rejects it.
                            for (int i = 0; i < AppHelper.restrictedWords.size(); i++) {
                                if (user_name.contains(AppHelper.restrictedWords.get(i))) {
                                    Log.e("dkfsfksffs", "if true user name "+user_name +" filter result isBad = true"+" bad word match "+AppHelper.restrictedWords.get(i));
                                    isBad = true;
                                    break;
                                } else {
                                    Log.e("dkfsfksffs", "else true user name "+user_name +" filter result isBad = "+isBad);
                                }

                            }
                            Log.v("dkfsfksffs", "user name "+user_name +" filter result isBad = "+isBad);
                            if (isBad) {
                                AppHelper.showToast(activity,"Choose different user name",false);
                            } else {

                                // These checks read the raw input, with its spaces and case as
                                // typed, so "Al" passes the length rule. A raw length of 20 or
                                // more, or under 2, is refused, as is a WordsModel built from that
                                // text that wordModels already contains.
                                if (AppHelper.wordModels.contains(new WordsModel(
                                    activity.userNameInput.getText().toString()))
                                    || activity.userNameInput.getText().toString().length() > 19
                                    || activity.userNameInput.getText().toString().length() < 2) {
                                    AppHelper.showToast(activity,"Choose different user name",false);
                                } else {
                                    // This is the only path in the handler that reaches
                                    // fetchDeviceToken, and the progress bar is shown just before
                                    // it.
                                    activity.progressBar.setVisibility(View.VISIBLE);
                                    activity.fetchDeviceToken();
                                }
                            }
                        } else {
                            AppHelper.showToast(activity,
                                "This community is for more then 18 year old people",false
                            );
                        }
                    }
                }
            }
        }else{
            AppHelper.showToast(activity,"Please Choose your gender",false);
        }
    }

    /**
     * Returns 0 for any text Integer.parseInt rejects, such as "18.5" or a number beyond int
     * range. The caller trims the text only for its emptiness check, so " 20" with a leading space
     * also parses to 0 here.
     */
    private static int parseAge(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
