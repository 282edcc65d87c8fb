package com.app.eiho.kidtv;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/************************************************************************************************
 * 브릿지 화면 엑티비티 클래스
 * OnClickListener 인터페이스를 통해 화면 클릭 이벤트(onClick())를 처리 가능하도록 한다.
 ************************************************************************************************/
public class brige extends Activity implements View.OnClickListener{



	/************************************************************************************************
	 * 엑티비티가 최초 생성될 때 출력될 화면을 구성하는 메소드 오버라이드 override
	 * 엑티비티 생명주기(Activity Life Cycle)에 의해 최초 엑티비티 생성 시 가장 먼저 호출됨
	 * UI 컨트롤(XML문서에 등록된 컨트롤러 instance)들을 실제 사용할 ui객체들과 매핑
	 * listener 등록하는 부분
	 ************************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brige_xml);	//화면을 구성하는 XML 파일 설정

		//화면의 UI와 Java 객체와 매핑
		//관련 버튼들의 onClick이 작동하도록 현재 activity를 Listener로 등록한다.
		Button btnAuth = (Button)findViewById(R.id.imgbtn_do_sth);
		// Only the view with id imgbtn_do_sth gets this activity as its listener, so onClick sees
		// only that button unless more views are registered here.
		btnAuth.setOnClickListener(this);
	}

	//for test
    //화면이 터치되면 토스트 메시지를 출력한다.
    //touch event function
    private int mDeviceScreenWidth;
    /**
     * These width and height fields are never assigned or read in this class.
     */
    private int mDeviceScreenHeight;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	// Returning false reports the touch as unhandled, so every touch that reaches the activity
    	// shows the toast again.
    	Toast.makeText(this, "화면터치", Toast.LENGTH_SHORT).show();return false;
	}



	/************************************************************************************************
	 * 화면에서 새로운 event(버튼 클릭 등)가 발생 시 이를 처리하는 콜백 메소드 오버라이드
	 * 버튼 클릭 시 토스트 메시지 출력
	 ************************************************************************************************/
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		// Clicks from any other registered view match no case and are ignored.
		case R.id.imgbtn_do_sth:
			Toast.makeText(this, "Button Clicked!!!!", Toast.LENGTH_SHORT).show();
			break;
		}
	}


}
