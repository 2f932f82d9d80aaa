/*
 * Shows and edits the player's options held in the shared CModel: player name, card and deck
 * choice, auto sign-in and upload. Each control is first set from the model, then given a listener
 * that writes the new value back and saves the model through SerIOWrite at once, so no separate
 * save step exists. Card and deck buttons are enabled only where the model's unlock arrays allow.
 * The Next button goes straight to the game screen.
 */
package com.daldetia.countinglegend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class OptionsActivity extends Activity {

	private RadioGroup radioGroupCards;
	private RadioGroup radioGroupDecks;
	
	private RadioButton radioBtn_card1;
	private RadioButton radioBtn_card2;
	private RadioButton radioBtn_card3;
	private RadioButton radioBtn_card4;
	private RadioButton radioBtn_card5;
	private RadioButton radioBtn_cardD;
	
	private RadioButton radioBtn_deck1;
	private RadioButton radioBtn_deck2;
	private RadioButton radioBtn_deck4;
	private RadioButton radioBtn_deck8;
	
	private CheckBox chkGoogleAutoSignIn;
	private CheckBox chkUploadInfo;
	
	private Button btn_Next;
	/**
	 * Indexes 0 to 5 for the card buttons and 0 to 3 for the deck buttons, in the order the
	 * buttons are declared.
	 */
	private int cardIndex;
	private int deckIndex;
	CModel cModel = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_options);

		cModel = (CModel) getApplicationContext();

		final EditText txtplayerName;
		txtplayerName = (EditText) findViewById(R.id.txtplayerName);
		// The text is set before the watcher is added, so loading the saved name does not trigger
		// a save.
		txtplayerName.setText(cModel.getPlayerName());
		txtplayerName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				cModel.setPlayerName(txtplayerName.getText().toString());
				// Saves on each edit, so every keystroke rewrites the model's file.
				cModel.SerIOWrite();
			}
		});
		
		radioBtn_card1 = (RadioButton) findViewById(R.id.radioBtn_card1);
		radioBtn_card2 = (RadioButton) findViewById(R.id.radioBtn_card2);
		radioBtn_card3 = (RadioButton) findViewById(R.id.radioBtn_card3);
		radioBtn_card4 = (RadioButton) findViewById(R.id.radioBtn_card4);
		radioBtn_card5 = (RadioButton) findViewById(R.id.radioBtn_card5);
		radioBtn_cardD = (RadioButton) findViewById(R.id.radioBtn_cardD);
		
		radioBtn_deck1 = (RadioButton) findViewById(R.id.radioBtn_deck1);
		radioBtn_deck2 = (RadioButton) findViewById(R.id.radioBtn_deck2);
		radioBtn_deck4 = (RadioButton) findViewById(R.id.radioBtn_deck4);
		radioBtn_deck8 = (RadioButton) findViewById(R.id.radioBtn_deck8);
		
		cardIndex = cModel.getCardIndex();
		deckIndex = cModel.getDeckIndex();
		
		// An index outside 0 to 5 leaves no card button checked.
		switch (cardIndex) {
		case 0:
			radioBtn_card1.setChecked(true);
			break;
		case 1:
			radioBtn_card2.setChecked(true);
			break;
		case 2:
			radioBtn_card3.setChecked(true);
			break;
		case 3:
			radioBtn_card4.setChecked(true);
			break;
		case 4:
			radioBtn_card5.setChecked(true);
			break;
		case 5:
			radioBtn_cardD.setChecked(true);
			break;
		}
		
		switch (deckIndex) {
		case 0:
			radioBtn_deck1.setChecked(true);
			break;
		case 1:
			radioBtn_deck2.setChecked(true);
			break;
		case 2:
			radioBtn_deck4.setChecked(true);
			break;
		case 3:
			radioBtn_deck8.setChecked(true);
			break;
		}
		
		// A locked button is disabled and keeps its layout color; an unlocked one is enabled and
		// turned blue.
		if (cModel.getUnlockCard()[0]) {
			radioBtn_card1.setEnabled(true);
			radioBtn_card1.setTextColor(getResources().getColor(
					R.color.blue));
		} else
			radioBtn_card1.setEnabled(false);
		if (cModel.getUnlockCard()[1]) {
			radioBtn_card2.setEnabled(true);
			radioBtn_card2.setTextColor(getResources().getColor(
					R.color.blue));
		} else
			radioBtn_card2.setEnabled(false);
		if (cModel.getUnlockCard()[2]) {
			radioBtn_card3.setEnabled(true);
			radioBtn_card3.setTextColor(getResources().getColor(
					R.color.blue));
		} else
			radioBtn_card3.setEnabled(false);
		if (cModel.getUnlockCard()[3]) {
			radioBtn_card4.setEnabled(true);
			radioBtn_card4.setTextColor(getResources().getColor(
					R.color.blue));
		} else
			radioBtn_card4.setEnabled(false);
		if (cModel.getUnlockCard()[4]) {
			radioBtn_card5.setEnabled(true);
			radioBtn_card5.setTextColor(getResources().getColor(
					R.color.blue));
		} else
			radioBtn_card5.setEnabled(false);
		if (cModel.getUnlockCard()[5]) {
			radioBtn_cardD.setEnabled(true);
			radioBtn_cardD.setTextColor(getResources().getColor(
					R.color.blue));
		} else
			radioBtn_cardD.setEnabled(false);
		
		if (cModel.getUnlockDeck()[0]) {
			radioBtn_deck1.setEnabled(true);
			radioBtn_deck1.setTextColor(getResources().getColor(
					R.color.blue));
		} else
			radioBtn_deck1.setEnabled(false);
		if (cModel.getUnlockDeck()[1]) {
			radioBtn_deck2.setEnabled(true);
			radioBtn_deck2.setTextColor(getResources().getColor(
					R.color.blue));
		} else
			radioBtn_deck2.setEnabled(false);
		if (cModel.getUnlockDeck()[2]) {
			radioBtn_deck4.setEnabled(true);
			radioBtn_deck4.setTextColor(getResources().getColor(
					R.color.blue));
		} else
			radioBtn_deck4.setEnabled(false);
		if (cModel.getUnlockDeck()[3]) {
			radioBtn_deck8.setEnabled(true);
			radioBtn_deck8.setTextColor(getResources().getColor(
					R.color.blue));
		} else
			radioBtn_deck8.setEnabled(false);

		
		// The listeners are added after the saved choice is checked, so restoring the selection
		// does not save again.
		radioGroupCards = (RadioGroup) findViewById(R.id.radioGroupCard);
		radioGroupCards
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// An id that matches no case leaves cardIndex unchanged, so the previous
						// value is saved again.
						switch (checkedId) {
						case R.id.radioBtn_card1:
							cardIndex = 0;
							break;
						case R.id.radioBtn_card2:
							cardIndex = 1;
							break;
						case R.id.radioBtn_card3:
							cardIndex = 2;
							break;
						case R.id.radioBtn_card4:
							cardIndex = 3;
							break;
						case R.id.radioBtn_card5:
							cardIndex = 4;
							break;
						case R.id.radioBtn_cardD:
							cardIndex = 5;
							break;
						}
						cModel.setCardIndex(cardIndex);
						cModel.SerIOWrite();
					}
				});

		radioGroupDecks = (RadioGroup) findViewById(R.id.radioGroupDeck);
		radioGroupDecks
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						switch (checkedId) {
						case R.id.radioBtn_deck1:
							deckIndex = 0;
							break;
						case R.id.radioBtn_deck2:
							deckIndex = 1;
							break;
						case R.id.radioBtn_deck4:
							deckIndex = 2;
							break;
						case R.id.radioBtn_deck8:
							deckIndex = 3;
							break;
						}
						cModel.setDeckIndex(deckIndex);
						cModel.SerIOWrite();
					}
				});
		
		chkGoogleAutoSignIn = (CheckBox) findViewById(R.id.google_auto_signin);
		chkUploadInfo = (CheckBox) findViewById(R.id.upload_info);
		// Both checkboxes show the model's stored values when the screen opens.
		if (cModel.isGoogleAutoSignIn()) {
			chkGoogleAutoSignIn.setChecked(true);
		}
		else 
			chkGoogleAutoSignIn.setChecked(false);
		if (cModel.isUploadInfoGoogle()) {
			chkUploadInfo.setChecked(true);
		}
		else 
			chkUploadInfo.setChecked(false);
		System.out.println("chkGoogleAutoSignIn checked? " + chkGoogleAutoSignIn.isChecked());
		
		
		chkGoogleAutoSignIn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The checkbox has already toggled itself by the time onClick runs; the view is
				// reset to the model value and then inverted, so the model decides the result.
				// Example: model true gives checked true, then unchecked and model false.
				if (cModel.isGoogleAutoSignIn()) {
					chkGoogleAutoSignIn.setChecked(true);
				}
				else 
					chkGoogleAutoSignIn.setChecked(false);
				if (chkGoogleAutoSignIn.isChecked()) {
					chkGoogleAutoSignIn.setChecked(false);
					cModel.setGoogleAutoSignIn(false);
				}
				else {
					chkGoogleAutoSignIn.setChecked(true);
					cModel.setGoogleAutoSignIn(true);
				}
				cModel.SerIOWrite();
			}
		});
		
		chkUploadInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same toggle as the auto sign-in box, applied to the upload option.
				if (cModel.isUploadInfoGoogle()) {
					chkUploadInfo.setChecked(true);
				}
				else 
					chkUploadInfo.setChecked(false);
				if (chkUploadInfo.isChecked()) {
					chkUploadInfo.setChecked(false);
					cModel.setUploadInfoGoogle(false);
				}
				else {
					chkUploadInfo.setChecked(true);
					cModel.setUploadInfoGoogle(true);
				}
				cModel.SerIOWrite();
			}
		});
		
		btn_Next = (Button) findViewById(R.id.btn_optionNext);
		btn_Next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts the game by the same custom action as the menu's Start button.
				startActivity(new Intent("android.intent.action.Game"));

			}
		});
	}

}
