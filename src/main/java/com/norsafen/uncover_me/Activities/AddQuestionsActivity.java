/*
 * Lets a user build one quiz level from a list of questions. It loads the user's level document
 * Users/<uid2>/quest_levels/<level> from Firestore and shows the questions in a RecyclerView. The
 * user ticks questions, fills options A to D through a dialog that offers suggestions, picks
 * answers and writes descriptive answers. saveLevel checks each ticked question by type and
 * rewrites its second-person wording into the third person by the saved gender. It then merges the
 * list as a JSON string into the level document, and saveSuggestions merges option texts into
 * global_quest_levels/<level>/option_suggestion/<questionId>. Separate listener classes drive the
 * flow through the package-visible fields and methods.
 */
package com.norsafen.uncover_me.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.SetOptions;
import com.norsafen.uncover_me.ModelClasses.AddQuestionModel;
import com.norsafen.uncover_me.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.AddQuestionsAdapter;
import app.adapter.SuggestionAdapter;
import app.common.AppHelper;
import app.common.GameConstants;
import app.common.SessionManager;

public class AddQuestionsActivity extends AppCompatActivity {

    ArrayList<AddQuestionModel> questionModels = new ArrayList<>();
    RecyclerView recyclerView;
    AddQuestionsAdapter adapter;
    /**
     * Holds list positions turned into strings, such as "3", rather than model question ids. Only
     * toggleQuestionSelected adds or removes them.
     */
    ArrayList<String> selectedQuestionIds = new ArrayList<>();
    FloatingActionButton addButton ;
    private FirebaseFirestore firestore;
    String currentLevel;
    ProgressBar progressBar;
    private TextView titleView;
    boolean isFetching = false;
    SessionManager userSession;
    /**
     * Maps each question id to its cached list of suggestion strings. The edit dialog reads it and
     * saveSuggestions extends the lists in place.
     */
    HashMap<String, ArrayList> suggestionsByQuestionId = new HashMap<>();
    ArrayList<String> currentSuggestions = new ArrayList<>();
    /**
     * currentQuestionIndex chooses whose suggestion document loadNextSuggestions watches;
     * levelNumber is one-based.
     */
    int currentQuestionIndex = 0, levelNumber;
    private LinearLayout saveListLayout;
    private ImageView backButton;
    /**
     * Points at the text field of the edit dialog opened most recently; setOptionText writes into
     * it.
     */
    EditText optionEditText;
    /**
     * Every snapshot registration is kept here so onDestroy can detach it.
     */
    ArrayList<ListenerRegistration> suggestionRegistrations = new ArrayList<>();
    @Override
    public void onBackPressed() {
        // Back asks for confirmation through a dialog instead of finishing at once.
        showBackConfirmDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Detaching the listeners stops Firestore from calling back into this activity after it is
        // destroyed.
        for (ListenerRegistration registration : suggestionRegistrations) {
            registration.remove();
        }
        suggestionRegistrations.clear();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_questions);

        backButton = findViewById(R.id.go_back);

        recyclerView = findViewById(R.id.recycler_view);
        addButton = findViewById(R.id.add_questions);
        saveListLayout = findViewById(R.id.save_question_list);
        progressBar = findViewById(R.id.progress_bar);
        titleView = findViewById(R.id.Title);
        firestore = FirebaseFirestore.getInstance();
        userSession = new SessionManager(this);
        recyclerView.setHasFixedSize(true);

        recyclerView.setItemViewCacheSize(20);

        adapter = new AddQuestionsAdapter(this,questionModels);

        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);

        currentLevel = getIntent().getStringExtra("current_level");
        // The extra is zero-based, so position 0 gives level 1. A missing extra uses the default 1
        // and so gives level 2.
        levelNumber = getIntent().getIntExtra("clicked_position",1)+1;
        titleView.setText(currentLevel);
        addButton.setOnClickListener(new AddQuestionsClickListener(this));
        saveListLayout.setOnClickListener(new SaveLevelClickListener(this));
        backButton.setOnClickListener(new BackButtonListener(this));
        Log.e("flsdfjlsfsf","in user add question activity current level "+currentLevel);

        // This runs last because the document path depends on currentLevel and the session set
        // above.
        loadLevel();

    }

    private void loadLevel(){

        progressBar.setVisibility(View.VISIBLE);
        // The progress bar stays visible until the completion or failure listener handles the
        // result.
        firestore.collection("Users")
                .document(userSession.getUid2())
                .collection("quest_levels")
                .document(currentLevel)
                .get()
                .addOnCompleteListener(new AddQuestionsLoadListener(this))
                .addOnFailureListener(new AddQuestionsFailureListener(this));

    }

    /**
     * Reads the currency node once and passes the snapshot to RubyBalanceListener.
     */
    final void loadUserCurrency(){

        FirebaseDatabase.getInstance()
                .getReference()
                .child("user_owns")
                .child(userSession.getUid2())
                .child("currency")
                .addListenerForSingleValueEvent(new RubyBalanceListener(this));
    }

    final void saveLevel() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONArray questionJsonArray = new JSONArray();
            JSONObject questionObject = new JSONObject();

            // At least questionsPerLevel questions must be ticked. For example, with 10 needed and
            // 7 ticked, the toast says 3 more are needed.
            if (selectedQuestionIds.size() < GameConstants.questionsPerLevel) {
                AppHelper.showToast(this, "Click on checkbox to add the question to this level, " + (GameConstants.questionsPerLevel - selectedQuestionIds.size()) + " more question needed.", true);
                progressBar.setVisibility(View.GONE);
                return;
            }

            for (int i = 0; i < questionModels.size(); i++) {
                AddQuestionModel qM = questionModels.get(i);

                Log.e("jsfhksfsff","data at position "+i+" is added to level "+qM.isQuestAddedToLevel()+" quest type "+qM.getQuestType());
                // Only ticked questions are checked and written; unticked ones are skipped.
                if (qM.isQuestAddedToLevel()) {

                    // Type 1 needs all four options non-blank and an answer between 1 and 4. After
                    // a cleared option the answer is -1, which fails here.
                    if(qM.getQuestType() == 1) {

                        if (qM.getOptionAText().trim().length() < 1 || qM.getOptionBText().trim().length() < 1 || qM.getOptionCText().trim().length() < 1 || qM.getOptionDText().trim().length() < 1) {

                            AppHelper.showToast(this, "Please fill options at position " + (i + 1), true);
                            progressBar.setVisibility(View.GONE);
                            // break leaves the loop before this question is added. The array then
                            // holds fewer entries than selectedQuestionIds, so the size check
                            // after the loop stops the save.
                            break;
                        } else if ( qM.getOptionSelected() > 4 || qM.getOptionSelected() <= 0){
                            AppHelper.showToast(this, "Please select answer options at position " + (i + 1), true);
                            progressBar.setVisibility(View.GONE);
                            break;
                        }
                    } else if ( qM.getQuestType() == 2){
                        // For types 2 and 4, only answer values 5 or 6 are accepted.
                        if ( qM.getOptionSelected() > 6 || qM.getOptionSelected() < 5){
                            AppHelper.showToast(this, "Please select answer options at position " + (i + 1), true);
                            progressBar.setVisibility(View.GONE);
                            break;
                        }
                    }

                    // This is a second if chain, so type 4 goes through both checks: an answer of
                    // 5 or 6 and a non-blank descriptive answer.
                    if(qM.getQuestType() == 3){

                        if(qM.getDescriptiveAns().trim().length() < 1){
                            AppHelper.showToast(this, "Please write your answer at position "+(i+1), true);
                            progressBar.setVisibility(View.GONE);
                            break;
                        }
                    } else if ( qM.getQuestType() == 4){

                        if ( qM.getOptionSelected() > 6 || qM.getOptionSelected() < 5){
                            AppHelper.showToast(this, "Please select answer options at position " + (i + 1), true);
                            progressBar.setVisibility(View.GONE);
                            break;
                        } else if(qM.getDescriptiveAns().trim().length() < 1){
                            AppHelper.showToast(this, "Please write your answer at position "+(i+1), true);
                            progressBar.setVisibility(View.GONE);
                            break;
                        }
                    }

                    // Every question stores all fields whatever its type, including fixed Yes and
                    // No labels and possibly empty option texts.
                    JSONObject qDetail = new JSONObject();
                    qDetail.put("question_option_A", qM.getOptionAText());
                    qDetail.put("question_option_B", qM.getOptionBText());
                    qDetail.put("question_option_C", qM.getOptionCText());
                    qDetail.put("question_option_D", qM.getOptionDText());
                    qDetail.put("question_option_yes", "Yes");
                    qDetail.put("question_option_no", "No");
                    qDetail.put("question_answer_selected", qM.getOptionSelected());
                    qDetail.put("question_des_answer", qM.getDescriptiveAns());
                    qDetail.put("quest_type", qM.getQuestType());
                    qDetail.put("quest_hint", qM.getQuestion_hint());

                    String question = qM.getQuestion();

                    // Rewrite the question in the third person according to the user's gender
                    if(userSession.getSavedUserGender().equalsIgnoreCase("Female")){
                        // These are plain replacements without word boundaries. "your" inside
                        // "yourself" becomes "herself", and "Yours" becomes "Hers". For example,
                        // "What is your name?" becomes "What is her name?".
                        question = question
                                .replaceAll("Your","Her")
                                .replaceAll("your","her")
                                .replaceAll("\\byou\\b","she")
                                .replaceAll("\\bYou\\b","She");

                    }else {
                        // Order matters: "yourself" is replaced before "yours?", which gives
                        // "himself" rather than "hisself". The \byou\b pattern never touches
                        // "your" because of the word boundary.
                        question = question
                                .replaceAll("\\bYourself\\b","Himself")
                                .replaceAll("\\byourself\\b","himself")
                                .replaceAll("\\bYours?\\b","His")
                                .replaceAll("\\byours?\\b","his")
                                .replaceAll("\\byou\\b","he")
                                .replaceAll("\\bYou\\b","He");
                    }

                    Log.e("kjdfkdlsfs","this is filtered question "+question);

                    qDetail.put("question", question);
                    // The stored id is the one-based list position, not the model's questionId.
                    qDetail.put("question_id", (i + 1));


                    questionJsonArray.put(qDetail);
                    Log.e("jsfhksfsff","adding into array "+questionJsonArray);
                }
            }

            // Writes only when every ticked question passed its check, so the array length equals
            // the number of ticked questions and is not zero.
            if (questionJsonArray.length() == selectedQuestionIds.size() && questionJsonArray.length() > 0) {

                HashMap<String, Object> levelData = new HashMap<>();
                levelData.put("questArray", questionJsonArray.toString());
                levelData.put("level_number", levelNumber);
                levelData.put("level_name", currentLevel);
                levelData.put("level_last_edit_tm", FieldValue.serverTimestamp());

                // levelCosts is indexed from zero, so level 1 uses entry 0. Any level past the end
                // of the list costs 100.
                if(levelNumber <= GameConstants.levelCosts.size()) {
                    levelData.put("levelCost", GameConstants.levelCosts.get(levelNumber - 1).intValue());
                } else {
                    levelData.put("levelCost", 100);
                }

                // Suggestions are written before the level and with no completion listener, so
                // they are sent even if the level write later fails.
                saveSuggestions();

                // Merge keeps any other fields already in the level document.
                firestore.collection("Users").document(userSession.getUid2())
                        .collection("quest_levels").document(currentLevel).set(levelData,SetOptions.merge())
                        .addOnCompleteListener(new LevelSetupListener(this))
                        .addOnFailureListener(new AddQuestionsErrorListener(this));

            } else {
                progressBar.setVisibility(View.GONE);
                AppHelper.showToast(this, "List is not filled!!!...", false);
            }

        } catch (JSONException e) {
            // put can throw JSONException; the progress bar is hidden and a generic error toast is
            // shown.
            progressBar.setVisibility(View.GONE);
            Log.e("jkdhfskjd","this is exception "+e.getMessage());
            AppHelper.showColoredToast(getApplicationContext(), 0, getResources().getString(R.string.SOMETHING_WENT_WRONG), false);
        }
    }

    /**
     * Runs for every model that has a question id, not only the ticked ones. Each trimmed,
     * non-blank option not already in the list (ignoring case) is appended, and the list is merged
     * into that question's suggestion document.
     */
    private void saveSuggestions() {
        for(int i =0; i < questionModels.size(); i++)
        {
            AddQuestionModel qm = questionModels.get(i);
            if(qm.getQuestionId() != null) {
                // The cached list is changed in place, so later edit dialogs see the new
                // suggestions too.
                ArrayList suggestionList = suggestionsByQuestionId.get(qm.getQuestionId());
                if (suggestionList != null) {
                    if (qm.getOptionAText().trim().length() > 0) {

                        if (!containsIgnoreCase(suggestionList, qm.getOptionAText())) {
                            suggestionList.add(qm.getOptionAText().trim());
                        }
                    }
                    if (qm.getOptionBText().trim().length() > 0) {

                        if (!containsIgnoreCase(suggestionList, qm.getOptionBText())) {
                            suggestionList.add(qm.getOptionBText().trim());
                        }
                    }
                    if (qm.getOptionCText().trim().length() > 0) {
                        if (!containsIgnoreCase(suggestionList, qm.getOptionCText())) {
                            suggestionList.add(qm.getOptionCText().trim());
                        }
                    }
                    if (qm.getOptionDText().trim().length() > 0) {
                        if (!containsIgnoreCase(suggestionList, qm.getOptionDText())) {
                            suggestionList.add(qm.getOptionDText().trim());
                        }
                    }

                }else {
                    // When nothing was cached for this id, the suggestion field is written as an
                    // empty list.
                    suggestionList = new ArrayList();
                }

                HashMap<String,Object> updateMap = new HashMap<>();
                updateMap.put("option_suggestion_list",suggestionList);

                firestore.collection("global_quest_levels").document(currentLevel).collection("option_suggestion")
                        .document(qm.getQuestionId()).set(updateMap, SetOptions.merge());
            }
        }
    }

    /**
     * A reward is paid only the first time a level above getMaxLevelNoSetUp is saved. The new
     * balance is the session's ruby count plus levelRubyReward times levelNumber; for example, 50
     * plus 10 times 3 gives 80. Otherwise the screen shows success and finishes.
     */
    final void payForLevel(){
        if(userSession.getMaxLevelNoSetUp() < levelNumber){

            HashMap<String, Object> rubyData = new HashMap<>();
            // updateChildren sets rubies to this absolute value, worked out from the balance
            // cached in the session.
            rubyData.put("rubies", userSession.getUserObtainRuby() + (GameConstants.levelRubyReward * levelNumber));

            FirebaseDatabase.getInstance().getReference().child("user_owns").child(userSession.getUid2())
                    .child("currency").updateChildren(rubyData)
                    .addOnCompleteListener(new AddQuestionCompleteListener(this));

        }else {
            progressBar.setVisibility(View.GONE);
            AppHelper.showColoredToast(this, GameConstants.greenToastType, "Level "+levelNumber + " updated successfully" , false);
            finish();
        }
    }
    public void editOption(int position, int optionNumber) {
        showEditOptionDialog(this, questionModels.get(position), position, optionNumber);
    }

    public void selectOption(int position, int optionNumber) {
        AddQuestionModel qModel = questionModels.get(position);
        qModel.setOptionSelected(optionNumber);
        // The same object is removed and put back at the same index, so the order is kept and
        // notifyItemChanged rebinds the row.
        questionModels.remove(position);
        questionModels.add(position,qModel);
        adapter.notifyItemChanged(position);
    }


    final void fetchGlobalLevel(){

        // Resets isFetching before the global level document is read.
        isFetching = false;

        firestore.collection("global_quest_levels")
                .document(currentLevel).get().addOnFailureListener(
                new GlobalLevelFailureListener(this)
        ).addOnCompleteListener(new GlobalLevelLoadListener(this));
    }

    public void showBackConfirmDialog(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView;

        dialogView = inflater.inflate(R.layout.backpress_dialog_layout, null);

        TextView messageView = dialogView.findViewById(R.id.message);
        TextView stayOptionButton = dialogView.findViewById(R.id.stay_on_page);
        TextView leaveOptionButton = dialogView.findViewById(R.id.leave_page);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();


        stayOptionButton.setOnClickListener(new AddQuestionsDismissClick(this, dialog));
        leaveOptionButton.setOnClickListener(new AddQuestionsDismissFinishClick(this, dialog));

        dialog.show();
    }

    /**
     * Each call adds one more snapshot listener on the suggestion document of the question at
     * currentQuestionIndex. Once the index reaches the list size, the call does nothing.
     */
    final void loadNextSuggestions(){

        if(currentQuestionIndex < questionModels.size()){

            // A new list for each question, so suggestions from the previous document do not carry
            // over.
            currentSuggestions = new ArrayList<>();

            suggestionRegistrations.add(firestore.collection("global_quest_levels")
                        .document(currentLevel)
                        .collection("option_suggestion")
                        .document(questionModels.get(currentQuestionIndex).getQuestionId())
                        .addSnapshotListener(new AddQuestionsSnapshotListener(this)));
        }

    }

    /**
     * The dialog works in two steps: the first save button handles the typed questions and second
     * view, and the second save button reads the chosen question type from the radio buttons.
     */
    final void showAddAllDialog(Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView;

        dialogView = inflater.inflate(R.layout.add_all_quest_of_level_dialog, null);

        EditText allQuestionsView = dialogView.findViewById(R.id.all_questions);
        TextView cancelButton = dialogView.findViewById(R.id.cancel);
        TextView saveButton = dialogView.findViewById(R.id.save);
        LinearLayout secondView = dialogView.findViewById(R.id.second_view);
        TextView qHint = dialogView.findViewById(R.id.question_hint);
        TextView cancelButtonTwo = dialogView.findViewById(R.id.cancel_second);
        TextView saveButtonTwo = dialogView.findViewById(R.id.save_second);

        RadioGroup radioGroup = dialogView.findViewById(R.id.radio_group);
        RadioButton optionalRadio = dialogView.findViewById(R.id.optional);
        RadioButton yesNoRadio = dialogView.findViewById(R.id.yes_or_no);
        RadioButton descriptiveRadio = dialogView.findViewById(R.id.descriptive);
        RadioButton yesNoAndDescriptive = dialogView.findViewById(R.id.yes_no_and_des);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();

        // A one-element array so that RadioCheckedListener can change the flag this method
        // created.
        final boolean[] isHintRequired = {false};

        radioGroup.setOnCheckedChangeListener(new RadioCheckedListener(this, isHintRequired));

        saveButton.setOnClickListener(new QuestionTextClickListener(this,allQuestionsView, activity, secondView));

        saveButtonTwo.setOnClickListener(new QuestionTypeClickListener(this,optionalRadio, yesNoRadio, descriptiveRadio, yesNoAndDescriptive, allQuestionsView,dialog));

        cancelButton.setOnClickListener(new CancelAllQuestionsListener(this,dialog));
        cancelButtonTwo.setOnClickListener(new CancelAllQuestionsListener(this,dialog));

        dialog.show();

    }

    public void openDescriptionDialog(int position) {

        showDescriptionDialog(this, questionModels.get(position), position);
    }

    /**
     * Opens pre-filled with the current descriptive answer; the hint view is filled but kept
     * hidden.
     */
    private void showDescriptionDialog(Activity activity, AddQuestionModel addQuestionModel, int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView;

        dialogView = inflater.inflate(R.layout.write_description_dialog, null);

        EditText descriptiveAnswerEditText = dialogView.findViewById(R.id.descriptive_answer);
        TextView questionText = dialogView.findViewById(R.id.question);
        TextView questionHintText = dialogView.findViewById(R.id.question_hint);
        TextView saveButton = dialogView.findViewById(R.id.save);
        TextView cancelButton = dialogView.findViewById(R.id.cancel);

        questionText.setText(addQuestionModel.getQuestion());
        questionHintText.setText(addQuestionModel.getQuestion_hint());

        descriptiveAnswerEditText.setText(addQuestionModel.getDescriptiveAns());
        questionHintText.setVisibility(View.GONE);

        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();

        saveButton.setOnClickListener(new AddQuestionsSaveDescriptiveClick(this, descriptiveAnswerEditText, addQuestionModel, position, dialog));

        cancelButton.setOnClickListener(new AddQuestionsCancelClick(this,dialog));

        dialog.show();
    }

    private void showEditOptionDialog(Activity activity, AddQuestionModel addQuestionModel, int position, int optionNumber) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView;

        dialogView = inflater.inflate(R.layout.edit_option_dialog, null);

        Log.e("kjdhffsdfved","this is question id "+addQuestionModel.getQuestionId());

        RecyclerView suggestionRecycler = dialogView.findViewById(R.id.suggestion_list);

        TextView currentQNoText = dialogView.findViewById(R.id.question_numb);
        TextView questionText = dialogView.findViewById(R.id.question);

        TextView questionHintText = dialogView.findViewById(R.id.question_hint);

        optionEditText = dialogView.findViewById(R.id.option_edit_text);
        TextView cancelButton = dialogView.findViewById(R.id.cancel);
        TextView saveButton = dialogView.findViewById(R.id.save);
        TextInputLayout textInputLayout = dialogView.findViewById(R.id.text_input_layout);


        // Comes from the cache and is null when no suggestions are cached for this question id.
        ArrayList suggestionList = suggestionsByQuestionId.get(addQuestionModel.getQuestionId());
        suggestionRecycler.setLayoutManager(new LinearLayoutManager(getBaseContext(),RecyclerView.VERTICAL,false));
        suggestionRecycler.setItemAnimator(new DefaultItemAnimator());

        SuggestionAdapter suggestionAdapter = new SuggestionAdapter(this, suggestionList);
        suggestionRecycler.setAdapter(suggestionAdapter);

        optionEditText.addTextChangedListener(new OptionTextWatcher(this, suggestionAdapter));

        questionText.setText(addQuestionModel.getQuestion());
        questionHintText.setText(addQuestionModel.getQuestion_hint());

        questionHintText.setVisibility(View.GONE);

        // Option numbers 1 to 4 map to A to D; any other number leaves the hint unset.
        if (optionNumber == 1) {
            textInputLayout.setHint("Type here your option A");
        } else if (optionNumber == 2) {
            textInputLayout.setHint("Type here your option B");

        } else if (optionNumber == 3) {
            textInputLayout.setHint("Type here your option C");

        } else if (optionNumber == 4) {
            textInputLayout.setHint("Type here your option D");

        }

        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();

        saveButton.setOnClickListener(new SaveOptionClickListener(this, optionNumber, addQuestionModel, position, dialog));
        cancelButton.setOnClickListener(new AddQuestionsDismissClickListener(this, dialog));


        dialog.show();
    }

    /**
     * Toggling twice undoes itself. A position not in the list is added only when isSelected is
     * true. A position already in the list is removed whatever isSelected says, and the model's
     * added flag is kept in step.
     */
    public void toggleQuestionSelected(int postion, boolean isSelected) {

        Log.e("sdkjfsfsdf","this is current position "+postion);
        if (!selectedQuestionIds.contains("" + postion)) {
            if(isSelected) {
                selectedQuestionIds.add("" + postion);

                AddQuestionModel qM = questionModels.get(postion);
                qM.setQuestAddedToLevel(true);
                questionModels.remove(postion);
                questionModels.add(postion, qM);
            }
        } else {
            // The argument is a String, so ArrayList.remove(Object) removes that value rather than
            // the element at an index.
            selectedQuestionIds.remove("" + postion);
            AddQuestionModel qM = questionModels.get(postion);
            qM.setQuestAddedToLevel(false);
            questionModels.remove(postion);
            questionModels.add(postion, qM);
        }
    }

    public void clearOption(int postion, int optionNumber) {
        AddQuestionModel qM = questionModels.get(postion);
        // The answer is reset to -1 only if it pointed at the cleared option, so that question
        // type 1 then fails its check until a new answer is picked.
        if(qM.getOptionSelected() == optionNumber){
            qM.setOptionSelected(-1);
        }
        if (optionNumber == 1) {
            qM.setOptionAText("");
        } else if (optionNumber == 2) {
            qM.setOptionBText("");
        } else if (optionNumber == 3) {
            qM.setOptionCText("");
        } else if (optionNumber == 4) {
            qM.setOptionDText("");
        }

        questionModels.remove(postion);
        questionModels.add(postion, qM);

        adapter.notifyItemChanged(postion);
    }

    /**
     * Equality ignores case only; the search text is not trimmed before it is compared.
     */
    private boolean containsIgnoreCase(List<String> list, String search) {
        for (String s : list) {
            if(s.equalsIgnoreCase(search)){
                return true;
            }
        }
        return false;
    }

    /**
     * Needs an edit dialog to have been opened first, because optionEditText is assigned there.
     * The cursor is moved to the end of the new text.
     */
    public void setOptionText(String text)
    {
        optionEditText.setText(text);
        optionEditText.setSelection(text.length());
    }
}
