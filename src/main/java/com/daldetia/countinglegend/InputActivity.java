/*
 * Lets the player pick the final count from nine radio buttons, -4 to +4, and passes it back to
 * the game screen. Next stores the choice in cModel and starts the Game activity, which
 * GameActivity left in result state so that it scores the answer.
 */
package com.daldetia.countinglegend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

public class InputActivity extends Activity {
	private RadioGroup radioGroup;
	/**
	 * Stays 0 if the player presses Next without picking a button.
	 */
	private int countInput = 0;
	private Button btn_Next; 
	CModel cModel = null; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input);
		cModel = (CModel)getApplicationContext();
		
		radioGroup = (RadioGroup)findViewById(R.id.inputRadioGroup);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				System.out.println("RadioGroup value changed");
		         // map selected button to count value
		         switch (checkedId){
		            case R.id.radioBtnInputN4:   
		               countInput = -4;
		               break;
		            case R.id.radioBtnInputN3:   
		               countInput = -3;
		               break;
		            case R.id.radioBtnInputN2:   
			           countInput = -2;
			        	break;
		            case R.id.radioBtnInputN1:   
				       countInput = -1;
				       break;
		            case R.id.radioBtnInput0:   
					   countInput = 0;
						break;		            
		            case R.id.radioBtnInputP1:   
					   countInput = 1;
				       break;		 
		            case R.id.radioBtnInputP2:   
					   countInput = 2;
					   break;
		            case R.id.radioBtnInputP3:   
					   countInput = 3;
					   break;
		            case R.id.radioBtnInputP4:   
					   countInput = 4;
					   break;	
		            }
		         }
			
		});
		
		btn_Next = (Button) findViewById(R.id.btn_inputNext);
		btn_Next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The game screen reads this value through getCountInput when it builds the result
				// pages.
				cModel.setCountInput(countInput);
				startActivity(new Intent("android.intent.action.Game"));
				overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
				
			}
		});
	}
	
	
}
