/*
 * Binds one row of a question editor in a RecyclerView from an AddQuestionModel at adapter
 * position i. The constructor looks up every child view once. bind then chooses which answer area
 * is visible from the question type, highlights the selected option, and fills the option labels
 * or their placeholders. It also restores the "added" checkbox. Every tap target gets a new
 * listener holding this holder, the activity and i, so taps report the position of the last bind.
 * The adapter must therefore call bind again whenever a row's position or model changes.
 */
package app.shop.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.norsafen.uncover_me.ModelClasses.AddQuestionModel;
import com.norsafen.uncover_me.R;

/**
 * Holders are recycled across rows, so bind sets each background, visibility and text in both
 * branches of its checks rather than relying on what a previous row left behind.
 */
public class AddQuestionViewHolder extends RecyclerView.ViewHolder {
    private long lastClickTime = 0;
    private TextView questionNumber;
    private TextView questionView;
    private TextView questionHint;
    private FlexboxLayout optionLayout;
    private LinearLayout firstOptionLayout;
    private RelativeLayout headA;
    private TextView optionAText;
    private ImageView optionACheckSign;
    private TextView firstOption;
    private LinearLayout secondOptionLayout;
    private RelativeLayout headB;
    private TextView optionBText;
    private ImageView optionBCheckSign;
    private TextView secondOption;
    private LinearLayout thirdOptionLayout;
    private RelativeLayout headC;
    private TextView optionCText;
    private ImageView optionCCheckSign;
    private TextView thirdOption;
    private LinearLayout fourthOptionLayout;
    private RelativeLayout headD;
    private TextView optionDText;
    private ImageView optionDCheckSign;
    private TextView fourthOption;
    private LinearLayout yesNoLayout;
    private LinearLayout yesOptionLayout;
    private RelativeLayout headYes;
    private TextView optionYesText;
    private ImageView optionYesCheckSign;
    private TextView yesOption;
    private LinearLayout noOptionLayout;
    private RelativeLayout headNo;
    private TextView optionNoText;
    private ImageView optionNoCheckSign;
    private TextView noOption;
    private RelativeLayout descriptiveLayout;
    private TextView descriptiveAnswer;
    private ImageView clearFirstOption;
    private ImageView clearSecondOption;
    private ImageView clearThirdOption;
    private ImageView clearFourthOption;
    private ImageView clearYesOption;
    private ImageView clearNoOption;
    /**
     * Package-private rather than private, so other classes in this package can reach the checkbox
     * directly.
     */
    CheckBox questAddedCheckBox;

    /**
     * Every child is looked up here once, so bind does no view searches; each id must exist in the
     * inflated row layout, otherwise the field stays null and bind fails with a
     * NullPointerException when it touches it.
     */
    public AddQuestionViewHolder(View view) {
        super(view);
        this.questionNumber = view.findViewById(R.id.question_numb);
        this.questionView = view.findViewById(R.id.question);
        this.questionHint = view.findViewById(R.id.question_hint);
        this.optionLayout = view.findViewById(R.id.option_layout);
        this.firstOptionLayout = view.findViewById(R.id.first_option_layout);
        this.headA = view.findViewById(R.id.head_a);
        this.optionAText = view.findViewById(R.id.option_a_text);
        this.optionACheckSign = view.findViewById(R.id.option_a_check_sign);
        this.firstOption = view.findViewById(R.id.first_option);
        this.secondOptionLayout = view.findViewById(R.id.second_option_layout);
        this.headB = view.findViewById(R.id.head_b);
        this.optionBText = view.findViewById(R.id.option_b_text);
        this.optionBCheckSign = view.findViewById(R.id.option_b_check_sign);
        this.secondOption = view.findViewById(R.id.second_option);
        this.thirdOptionLayout = view.findViewById(R.id.third_option_layout);
        this.headC = view.findViewById(R.id.head_c);
        this.optionCText = view.findViewById(R.id.option_c_text);
        this.optionCCheckSign = view.findViewById(R.id.option_c_check_sign);
        this.thirdOption = view.findViewById(R.id.third_option);
        this.fourthOptionLayout = view.findViewById(R.id.fourth_option_layout);
        this.headD = view.findViewById(R.id.head_d);
        this.optionDText = view.findViewById(R.id.option_d_text);
        this.optionDCheckSign = view.findViewById(R.id.option_d_check_sign);
        this.fourthOption = view.findViewById(R.id.fourth_option);
        this.clearFirstOption = view.findViewById(R.id.clear_first_option);
        this.clearSecondOption = view.findViewById(R.id.clear_second_option);
        this.clearThirdOption = view.findViewById(R.id.clear_third_option);
        this.yesNoLayout = view.findViewById(R.id.yes_no_layout);
        this.yesOptionLayout = view.findViewById(R.id.yes_option_layout);
        this.headYes = view.findViewById(R.id.head_y);
        this.optionYesText = view.findViewById(R.id.option_yes_text);
        this.optionYesCheckSign = view.findViewById(R.id.option_yes_check_sign);
        this.yesOption = view.findViewById(R.id.yes_option);
        this.noOptionLayout = view.findViewById(R.id.no_option_layout);
        this.headNo = view.findViewById(R.id.head_no);
        this.optionNoText = view.findViewById(R.id.option_no_text);
        this.optionNoCheckSign = view.findViewById(R.id.option_no_check_sign);
        this.noOption = view.findViewById(R.id.no_option);
        this.descriptiveLayout = view.findViewById(R.id.descriptive_layout);
        this.descriptiveAnswer = view.findViewById(R.id.descriptive_answer);
        this.clearFourthOption = view.findViewById(R.id.clear_fourth_option);
        this.clearYesOption = view.findViewById(R.id.clear_yes_option);
        this.clearNoOption = view.findViewById(R.id.clear_no_option);
        this.questAddedCheckBox = view.findViewById(R.id.quest_added_check_box);
    }

    // Option indices: 1 to 4 are options A to D, 5 is yes and 6 is no
    @SuppressLint("ClickableViewAccessibility")
    public void bind(AddQuestionViewHolder questionViewHolder, Activity activity, AddQuestionModel addQuestionModel, int i) {
        // Concatenating with "" turns the number into a String; passing a bare int to setText
        // would be taken as a string resource id. Position 0 shows as "1".
        this.questionNumber.setText("" + (i + 1));
        // Traced through the four checks: type 1 shows only the options, 2 only yes/no, 3 only the
        // written answer, 4 yes/no plus the written answer, and any other value hides all three
        // areas.
        if (addQuestionModel.getQuestType() == 1) {
            this.descriptiveLayout.setVisibility(View.GONE);
            this.yesNoLayout.setVisibility(View.GONE);
            this.optionLayout.setVisibility(View.VISIBLE);
        } else {
            this.optionLayout.setVisibility(View.GONE);
        }
        if (addQuestionModel.getQuestType() == 2) {
            this.yesNoLayout.setVisibility(View.VISIBLE);
        } else {
            this.yesNoLayout.setVisibility(View.GONE);
        }
        if (addQuestionModel.getQuestType() == 3) {
            this.descriptiveLayout.setVisibility(View.VISIBLE);
        } else {
            this.descriptiveLayout.setVisibility(View.GONE);
        }
        // This check has to run after the type 2 and 3 checks, which have just hidden both areas
        // for type 4; it turns them back on.
        if (addQuestionModel.getQuestType() == 4) {
            this.yesNoLayout.setVisibility(View.VISIBLE);
            this.descriptiveLayout.setVisibility(View.VISIBLE);
        }
        this.questionView.setText(addQuestionModel.getQuestion());
        this.questionHint.setText(addQuestionModel.getQuestion_hint());
        // A stored answer is shown only for types 3 and 4 and only if it is not empty. Otherwise
        // the text is cleared and the hint is set.
        if ((addQuestionModel.getQuestType() == 3 || addQuestionModel.getQuestType() == 4) && addQuestionModel.getDescriptiveAns().length() > 0) {
            this.descriptiveAnswer.setText(addQuestionModel.getDescriptiveAns());
        } else {
            this.descriptiveAnswer.setText("");
            this.descriptiveAnswer.setHint("You can write your answer here...");
        }
        // Like every listener set in bind, this one is replaced on each bind, so it never keeps
        // the position of a row this holder showed earlier.
        this.descriptiveAnswer.setOnClickListener(new RemoveQuestionClickListener(this, activity, i));
        // Each of the six selection checks sets both the selected and the plain drawables, so a
        // recycled row never keeps an old highlight. At most one option can match
        // getOptionSelected. Example: a value of 3 fills option C's row and circle and leaves A,
        // B, D, yes and no grey, while 0 or 7 leaves all six grey.
        if (addQuestionModel.getOptionSelected() == 1) {
            this.firstOptionLayout.setBackgroundResource(R.drawable.rectangle_filled_selected);
            this.headA.setBackgroundResource(R.drawable.selected_circle);
        } else {
            this.firstOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            this.headA.setBackgroundResource(R.drawable.circle);
        }
        if (addQuestionModel.getOptionSelected() == 2) {
            this.secondOptionLayout.setBackgroundResource(R.drawable.rectangle_filled_selected);
            this.headB.setBackgroundResource(R.drawable.selected_circle);
        } else {
            this.secondOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            this.headB.setBackgroundResource(R.drawable.circle);
        }
        if (addQuestionModel.getOptionSelected() == 3) {
            this.thirdOptionLayout.setBackgroundResource(R.drawable.rectangle_filled_selected);
            this.headC.setBackgroundResource(R.drawable.selected_circle);
        } else {
            this.thirdOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            this.headC.setBackgroundResource(R.drawable.circle);
        }
        if (addQuestionModel.getOptionSelected() == 4) {
            this.fourthOptionLayout.setBackgroundResource(R.drawable.rectangle_filled_selected);
            this.headD.setBackgroundResource(R.drawable.selected_circle);
        } else {
            this.fourthOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            this.headD.setBackgroundResource(R.drawable.circle);
        }
        // Yes and no show their clear buttons according to the selection, unlike A to D, whose
        // clear buttons follow whether the option has text.
        if (addQuestionModel.getOptionSelected() == 5) {
            this.yesOptionLayout.setBackgroundResource(R.drawable.rectangle_filled_selected);
            this.headYes.setBackgroundResource(R.drawable.selected_circle);
            this.clearYesOption.setVisibility(View.VISIBLE);
        } else {
            this.yesOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            this.headYes.setBackgroundResource(R.drawable.circle);
            this.clearYesOption.setVisibility(View.GONE);
        }
        if (addQuestionModel.getOptionSelected() == 6) {
            this.noOptionLayout.setBackgroundResource(R.drawable.rectangle_filled_selected);
            this.headNo.setBackgroundResource(R.drawable.selected_circle);
            this.clearNoOption.setVisibility(View.VISIBLE);
        } else {
            this.noOptionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
            this.headNo.setBackgroundResource(R.drawable.circle);
            this.clearNoOption.setVisibility(View.GONE);
        }
        // Text counts only after trimming: "  " shows the placeholder "Option A" and hides its
        // clear button, while "  red " is shown untrimmed with the button visible.
        if (addQuestionModel.getOptionAText().trim().length() > 0) {
            this.firstOption.setText(addQuestionModel.getOptionAText());
            this.clearFirstOption.setVisibility(View.VISIBLE);
        } else {
            this.firstOption.setText("Option A");
            this.clearFirstOption.setVisibility(View.GONE);
        }
        // Options B, C and D follow the same rule with the placeholders "Option B" to "Option D".
        if (addQuestionModel.getOptionBText().trim().length() > 0) {
            this.secondOption.setText(addQuestionModel.getOptionBText());
            this.clearSecondOption.setVisibility(View.VISIBLE);
        } else {
            this.secondOption.setText("Option B");
            this.clearSecondOption.setVisibility(View.GONE);
        }
        if (addQuestionModel.getOptionCText().trim().length() > 0) {
            this.thirdOption.setText(addQuestionModel.getOptionCText());
            this.clearThirdOption.setVisibility(View.VISIBLE);
        } else {
            this.thirdOption.setText("Option C");
            this.clearThirdOption.setVisibility(View.GONE);
        }
        if (addQuestionModel.getOptionDText().trim().length() > 0) {
            this.fourthOption.setText(addQuestionModel.getOptionDText());
            this.clearFourthOption.setVisibility(View.VISIBLE);
        } else {
            this.fourthOption.setText("Option D");
            this.clearFourthOption.setVisibility(View.GONE);
        }
        // setChecked fires no click event, so restoring the saved state here does not reach
        // OptionCheckListener; only a user tap on the checkbox does.
        this.questAddedCheckBox.setChecked(addQuestionModel.isQuestAddedToLevel());
        this.questAddedCheckBox.setOnClickListener(new OptionCheckListener(this, activity, i));
        // The clear buttons and the yes and no rows get only the holder, the activity and the
        // position.
        this.clearFirstOption.setOnClickListener(new OptionAClickListener(this, activity, i));
        this.clearSecondOption.setOnClickListener(new OptionBSelectListener(this, activity, i));
        this.clearThirdOption.setOnClickListener(new ClearThirdOptionListener(this, activity, i));
        this.clearFourthOption.setOnClickListener(new ClearFourthOptionListener(this, activity, i));
        this.clearYesOption.setOnClickListener(new ClearYesOptionListener(this, activity, i));
        this.clearNoOption.setOnClickListener(new ClearNoOptionListener(this, activity, i));
        // The option rows A to D also receive the model object, so their listeners can read its
        // text when tapped. FirstOptionClickListener uses that text to choose between selecting
        // and editing option A.
        this.firstOptionLayout.setOnClickListener(new FirstOptionClickListener(this, addQuestionModel, activity, i));
        this.secondOptionLayout.setOnClickListener(new OptionBClickListener(this, addQuestionModel, activity, i));
        this.thirdOptionLayout.setOnClickListener(new OptionCClickListener(this, addQuestionModel, activity, i));
        this.fourthOptionLayout.setOnClickListener(new OptionDClickListener(this, addQuestionModel, activity, i));
        this.yesOptionLayout.setOnClickListener(new YesClickListener(this, activity, i));
        this.noOptionLayout.setOnClickListener(new NoClickListener(this, activity, i));
    }
}
