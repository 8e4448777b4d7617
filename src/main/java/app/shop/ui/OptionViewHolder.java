/*
 * Draws one answer option of a question. A row with blank text is hidden. Otherwise the text is
 * shown in one of three styles: selected (green with a check mark), hint (hint colours with the
 * letter) or plain (grey with the letter). The letter comes from the position, and taps go to the
 * activity through OptionClickListener.
 */
package app.shop.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsafen.uncover_me.ModelClasses.SolveQuestionOptionModel;
import com.norsafen.uncover_me.R;

public class OptionViewHolder extends RecyclerView.ViewHolder
 {

    private RelativeLayout headLayout;
    private TextView headingText;
    private ImageView checkSign;
    private TextView optionText;
    private LinearLayout optionLayout;

    public OptionViewHolder(View itemView)
        {
            super(itemView);
            optionLayout= itemView.findViewById(R.id.option_layout);
            headLayout= itemView.findViewById(R.id.head);
            headingText= itemView.findViewById(R.id.option_heading_text);
            checkSign= itemView.findViewById(R.id.option_check_sign);
            optionText= itemView.findViewById(R.id.option_text);
    }

        /**
         * Each branch sets background, check mark and letter visibility together, so a reused view
         * never mixes styles from an earlier bind.
         */
        public void bindOption(OptionViewHolder holder, Activity activity, SolveQuestionOptionModel currentOption,
                               int position)
        {
            // Whitespace-only text counts as empty, e.g. "  " hides the whole option row.
            if(currentOption.getOptionText().trim().length()==0)
            {
                optionLayout.setVisibility(View.GONE);
            }
            else
            {
                optionLayout.setVisibility(View.VISIBLE);
                optionText.setText(currentOption.getOptionText());

                // Selection is checked before the hint, so an option that is both selected and
                // hinted is drawn as selected.
                if(currentOption.isSelected())
                {
                    optionLayout.setBackgroundResource(R.drawable.rectangle_filled_green_selected);
                    headLayout.setBackgroundResource(R.drawable.selected_green_circle);
                    checkSign.setVisibility(View.VISIBLE);
                    headingText.setVisibility(View.GONE);
                }
                else {
                    if(currentOption.isHintDisplay())
                    {
                        optionLayout.setBackgroundResource(R.drawable.rectangle_filled_ans_hint);
                        headLayout.setBackgroundResource(R.drawable.circle_filled_ans_hint);
                        checkSign.setVisibility(View.GONE);
                        headingText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        optionLayout.setBackgroundResource(R.drawable.rectangel_filled_grey);
                        headLayout.setBackgroundResource(R.drawable.circle);
                        checkSign.setVisibility(View.GONE);
                        headingText.setVisibility(View.VISIBLE);
                    }

                }
            }

                // Letters are assigned even to hidden rows. Positions 0 to 3 get A to D, and any
                // higher position keeps whatever text the heading already held.
                if(position==0) {
                    headingText.setText("A");
                }
            else if (position==1) {
                    headingText.setText("B");
                }
            else if (position==2) {
                    headingText.setText("C");
                }
            else if (position==3) {
                    headingText.setText("D");
                }

            // The listener is attached even when the row is hidden; the position passed is the
            // adapter position used for the letter.
            holder.itemView.setOnClickListener(new OptionClickListener(this,activity,position));
        }
    }
