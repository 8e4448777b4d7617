/*
 * Shows one answered question in a review list and colours its choices to compare the correct
 * answer with the one the user gave. The constructor finds every child view once. bindQuestion
 * then picks which answer block is visible from the question type, fills the texts, and uses the
 * two highlight helpers to paint the option rows. Options are numbered 1 to 4 for A to D, 5 for
 * Yes and 6 for No, and both the correct answer and the user answer use this scheme.
 */
package app.shop.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.norsafen.uncover_me.ModelClasses.AnsQuestUserModel;
import com.norsafen.uncover_me.R;

public class QuestionViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout headCircle;
    private TextView questionNumber;
    private TextView questionText;
    private TextView responseText;
    private FlexboxLayout optionLayout;
    /**
     * Each choice has five views: its row layout, a round head, an optionXText view, a check sign
     * image and the view that receives the option text. The row layout and the head are the ones
     * the highlight helpers paint.
     */
    private LinearLayout firstOptionLayout;
    private RelativeLayout headA;
    private TextView optionAText;
    private ImageView optionACheck;
    private TextView firstOption;
    private LinearLayout secondOptionLayout;
    private RelativeLayout headB;
    private TextView optionBText;
    private ImageView optionBCheck;
    private TextView secondOption;
    private LinearLayout thirdOptionLayout;
    private RelativeLayout headC;
    private TextView optionCText;
    private ImageView optionCCheck;
    private TextView thirdOption;
    private LinearLayout fourthOptionLayout;
    private RelativeLayout headD;
    private TextView optionDText;
    private ImageView optionDCheck;
    private TextView fourthOption;
    private LinearLayout yesNoLayout;
    private LinearLayout yesOptionLayout;
    private RelativeLayout headYes;
    private TextView optionYesText;
    private ImageView optionYesCheck;
    private TextView yesOption;
    private LinearLayout noOptionLayout;
    private RelativeLayout headNo;
    private TextView optionNoText;
    private ImageView optionNoCheck;
    private TextView noOption;
    private RelativeLayout descriptiveLayout;
    private TextView descriptiveAnswer;
    private TextView readMoreDescriptive;

    private long clickGuardTime = 0;

    /**
     * Looks each view up once, so that bind calls reuse the references instead of searching the
     * view tree.
     */
    public QuestionViewHolder(View view) {
        super(view);

        headCircle = view.findViewById(R.id.question_head_circle);
        questionNumber = view.findViewById(R.id.question_numb);
        questionText = view.findViewById(R.id.question);
        responseText = view.findViewById(R.id.question_response);
        optionLayout = view.findViewById(R.id.option_layout);
        firstOptionLayout = view.findViewById(R.id.first_option_layout);
        headA = view.findViewById(R.id.head_a);
        optionAText = view.findViewById(R.id.option_a_text);
        optionACheck = view.findViewById(R.id.option_a_check_sign);
        firstOption = view.findViewById(R.id.first_option);
        secondOptionLayout = view.findViewById(R.id.second_option_layout);
        headB = view.findViewById(R.id.head_b);
        optionBText = view.findViewById(R.id.option_b_text);
        optionBCheck = view.findViewById(R.id.option_b_check_sign);
        secondOption = view.findViewById(R.id.second_option);
        thirdOptionLayout = view.findViewById(R.id.third_option_layout);
        headC = view.findViewById(R.id.head_c);
        optionCText = view.findViewById(R.id.option_c_text);
        optionCCheck = view.findViewById(R.id.option_c_check_sign);
        thirdOption = view.findViewById(R.id.third_option);
        fourthOptionLayout = view.findViewById(R.id.fourth_option_layout);
        headD = view.findViewById(R.id.head_d);
        optionDText = view.findViewById(R.id.option_d_text);
        optionDCheck = view.findViewById(R.id.option_d_check_sign);
        fourthOption = view.findViewById(R.id.fourth_option);
        yesNoLayout = view.findViewById(R.id.yes_no_layout);
        yesOptionLayout = view.findViewById(R.id.yes_option_layout);
        headYes = view.findViewById(R.id.head_y);
        optionYesText = view.findViewById(R.id.option_yes_text);
        optionYesCheck = view.findViewById(R.id.option_yes_check_sign);
        yesOption = view.findViewById(R.id.yes_option);
        noOptionLayout = view.findViewById(R.id.no_option_layout);
        headNo = view.findViewById(R.id.head_no);
        optionNoText = view.findViewById(R.id.option_no_text);
        optionNoCheck = view.findViewById(R.id.option_no_check_sign);
        noOption = view.findViewById(R.id.no_option);
        descriptiveLayout = view.findViewById(R.id.descriptive_layout);
        descriptiveAnswer = view.findViewById(R.id.descriptive_answer);
        readMoreDescriptive = view.findViewById(R.id.read_more_descriptive_ans);
    }

    /**
     * Paints all six choices for a wrong answer in two passes. The first pass gives the correct
     * choice the correct style and resets every other choice to grey, so styles left from a
     * recycled row are cleared. The second pass then paints the user's choice in the selected
     * style on top. For userAns 2 and correctAns 3, B shows selected, C shows correct and the rest
     * are grey. A userAns outside 1 to 6, such as 0, adds no overlay.
     */
    private void highlightOptions(int userAns, int correctAns) {
        //highlight correct answer
        if (correctAns == 1) {
            firstOptionLayout.setBackgroundResource(R.drawable.correct_rectangle_filled_selected);
            headA.setBackgroundResource(R.drawable.correct_ans_circle);
        } else {
            firstOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            headA.setBackgroundResource(R.drawable.circle);
        }

        if (correctAns == 2) {
            secondOptionLayout.setBackgroundResource(R.drawable.correct_rectangle_filled_selected);
            headB.setBackgroundResource(R.drawable.correct_ans_circle);
        } else {
            secondOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            headB.setBackgroundResource(R.drawable.circle);
        }

        if (correctAns == 3) {
            thirdOptionLayout.setBackgroundResource(R.drawable.correct_rectangle_filled_selected);
            headC.setBackgroundResource(R.drawable.correct_ans_circle);
        } else {
            thirdOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            headC.setBackgroundResource(R.drawable.circle);
        }

        if (correctAns == 4) {
            fourthOptionLayout.setBackgroundResource(R.drawable.correct_rectangle_filled_selected);
            headD.setBackgroundResource(R.drawable.correct_ans_circle);
        } else {
            fourthOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            headD.setBackgroundResource(R.drawable.circle);
        }

        if (correctAns == 5) {
            yesOptionLayout.setBackgroundResource(R.drawable.correct_rectangle_filled_selected);
            headYes.setBackgroundResource(R.drawable.correct_ans_circle);
        } else {
            yesOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            headYes.setBackgroundResource(R.drawable.circle);
        }
        // Yes and No use codes 5 and 6 and are painted like the lettered rows, so a yes/no
        // question also resets the four hidden letter rows.
        if (correctAns == 6) {
            noOptionLayout.setBackgroundResource(R.drawable.correct_rectangle_filled_selected);
            headNo.setBackgroundResource(R.drawable.correct_ans_circle);
        } else {
            noOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            headNo.setBackgroundResource(R.drawable.circle);
        }

        //highlight user selected option
        if (userAns == 1) {
            firstOptionLayout.setBackgroundResource(R.drawable.rectangle_filled_selected);
            headA.setBackgroundResource(R.drawable.selected_circle);
        }

        if (userAns == 2) {
            secondOptionLayout.setBackgroundResource(R.drawable.rectangle_filled_selected);
            headB.setBackgroundResource(R.drawable.selected_circle);
        }

        if (userAns == 3) {
            thirdOptionLayout.setBackgroundResource(R.drawable.rectangle_filled_selected);
            headC.setBackgroundResource(R.drawable.selected_circle);
        }

        if (userAns == 4) {
            fourthOptionLayout.setBackgroundResource(R.drawable.rectangle_filled_selected);
            headD.setBackgroundResource(R.drawable.selected_circle);
        }

        if (userAns == 5) {
            yesOptionLayout.setBackgroundResource(R.drawable.rectangle_filled_selected);
            headYes.setBackgroundResource(R.drawable.selected_circle);
        }

        if (userAns == 6) {
            noOptionLayout.setBackgroundResource(R.drawable.rectangle_filled_selected);
            headNo.setBackgroundResource(R.drawable.selected_circle);
        }
    }

    /**
     * Same reset as the first pass of highlightOptions, used when the user answered correctly.
     * Only the correct choice is styled and the other five are grey. No selected style is drawn,
     * because the overlay in highlightOptions would replace the correct style on that row.
     */
    private void showCorrectOption(int correctAns){
        //highlight correct answer
        if (correctAns == 1) {
            firstOptionLayout.setBackgroundResource(R.drawable.correct_rectangle_filled_selected);
            headA.setBackgroundResource(R.drawable.correct_ans_circle);
        } else {
            firstOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            headA.setBackgroundResource(R.drawable.circle);
        }

        if (correctAns == 2) {
            secondOptionLayout.setBackgroundResource(R.drawable.correct_rectangle_filled_selected);
            headB.setBackgroundResource(R.drawable.correct_ans_circle);
        } else {
            secondOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            headB.setBackgroundResource(R.drawable.circle);
        }

        if (correctAns == 3) {
            thirdOptionLayout.setBackgroundResource(R.drawable.correct_rectangle_filled_selected);
            headC.setBackgroundResource(R.drawable.correct_ans_circle);
        } else {
            thirdOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            headC.setBackgroundResource(R.drawable.circle);
        }

        if (correctAns == 4) {
            fourthOptionLayout.setBackgroundResource(R.drawable.correct_rectangle_filled_selected);
            headD.setBackgroundResource(R.drawable.correct_ans_circle);
        } else {
            fourthOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            headD.setBackgroundResource(R.drawable.circle);
        }

        if (correctAns == 5) {
            yesOptionLayout.setBackgroundResource(R.drawable.correct_rectangle_filled_selected);
            headYes.setBackgroundResource(R.drawable.correct_ans_circle);
        } else {
            yesOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            headYes.setBackgroundResource(R.drawable.circle);
        }
        if (correctAns == 6) {
            noOptionLayout.setBackgroundResource(R.drawable.correct_rectangle_filled_selected);
            headNo.setBackgroundResource(R.drawable.correct_ans_circle);
        } else {
            noOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            headNo.setBackgroundResource(R.drawable.circle);
        }
    }



    /**
     * The annotation silences the Android lint check on clickable views and accessibility for this
     * method.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindQuestion(final QuestionViewHolder holder, final Activity activity,
                             AnsQuestUserModel model, final int position) {
        // The list position is zero-based, so position 0 shows as question 1.
        questionNumber.setText("" + (position+1));

        // The type picks the block: 1 shows the lettered options, 2 the Yes/No pair, 3 the
        // descriptive answer, and 4 both Yes/No and descriptive. Other values hide all three.
        if (model.getQuestType() == 1) {
            descriptiveLayout.setVisibility(View.GONE);
            yesNoLayout.setVisibility(View.GONE);
            optionLayout.setVisibility(View.VISIBLE);
        }else {
            // Types other than 1 hide the lettered options. The next two checks set the Yes/No and
            // descriptive blocks for every type, so they repeat the hiding done in the type 1
            // branch.
            optionLayout.setVisibility(View.GONE);
        }

        if (model.getQuestType() == 2){
            yesNoLayout.setVisibility(View.VISIBLE);
        }else {
            yesNoLayout.setVisibility(View.GONE);
        }

        if (model.getQuestType() == 3){
            descriptiveLayout.setVisibility(View.VISIBLE);
        }else {
            descriptiveLayout.setVisibility(View.GONE);
        }

        // This check must stay after the type 2 and type 3 checks, which hide both blocks for type
        // 4. It then turns them back on.
        if (model.getQuestType() == 4){
            yesNoLayout.setVisibility(View.VISIBLE);
            descriptiveLayout.setVisibility(View.VISIBLE);
        }

        questionText.setText(model.getQuestion());
        // The label is fixed text, shown whatever the type or outcome.
        responseText.setText("Your answer is in pink");
        // The descriptive answer text is set for every type, even when its block is hidden.
        descriptiveAnswer.setText(model.getDescriptiveAns());

        // A new HintClickListener with this row's position is set on each bind, so a recycled row
        // passes its current position.
        readMoreDescriptive.setOnClickListener(new HintClickListener(this,activity,position));

        // Logs the position with both answers at error level on every bind.
        Log.e("dlsflksd","this is position "+position+
                " correct ans "+model.getAnsSelected()+" user ans "+model.getUserAnsSelected());

        // Equal answers get the correct head circle and only the correct choice painted. Otherwise
        // the head circle shows wrong and highlightOptions paints both choices, e.g. user 5
        // against correct 6 shows Yes selected and No correct.
        if (model.getUserAnsSelected() == model.getAnsSelected()){
            headCircle.setBackgroundResource(R.drawable.correct_ans_circle);
            showCorrectOption(model.getAnsSelected());
        }else {
            headCircle.setBackgroundResource(R.drawable.wrong_ans_circle);
            highlightOptions(model.getUserAnsSelected(), model.getAnsSelected());
        }

        // Only non-blank option text is written. Empty or all-space text is skipped, and the view
        // keeps the text it already held.
        if (model.getOptionAText().trim().length()>0){
            firstOption.setText(model.getOptionAText());
        }

        if (model.getOptionBText().trim().length()>0){
            secondOption.setText(model.getOptionBText());
        }

        if (model.getOptionCText().trim().length()>0){
            thirdOption.setText(model.getOptionCText());
        }

        if (model.getOptionDText().trim().length()>0){
            fourthOption.setText(model.getOptionDText());
        }
    }
}
