/*
 * Tries to recover signal reception by switching airplane mode on and letting scheduled tasks
 * carry on from there. A Recover tap is guarded against re-entry by the recovering flag. The tap
 * is refused when airplane mode is already on. Otherwise it turns airplane mode on, updates the
 * status text and queues RecheckTask 800 ms later. resetRecovering later clears the flag and
 * queues RecoverSignalBeaconTask on the worker, and request performs a plain HTTP GET.
 */
package org.garvivo.android.framfeupowermanager;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InterruptedIOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/*
機内モードの切り替えで電波の受信の回復を試みる画面
 */
public class RecoverSignalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * receptionImage and statusText stay null until initViews runs in onCreate.
     */
    ImageView receptionImage = null;
    TextView statusText = null;
    /**
     * Reset to 0 at the start of every recovery run.
     */
    int retryCount = 0;
    /**
     * True from the moment a run starts until resetRecovering or the airplane-mode refusal clears
     * it; repeat taps in between are ignored.
     */
    private boolean recovering = false;

    /**
     * Connect and read timeouts are both 30000 ms. When execute throws, the exception is caught
     * and null is returned, so callers must check for null before reading the response.
     */
    final HttpResponse request(String url){
        int timeout = 30000;

        HttpParams httpParameters = new BasicHttpParams();
        httpParameters.setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, timeout);
        httpParameters.setIntParameter(HttpConnectionParams.SO_TIMEOUT, timeout);
        DefaultHttpClient client = new DefaultHttpClient(httpParameters);

        HttpResponse response = null;
        HttpGet get = new HttpGet(url);

        try{
            response = client.execute(get);
        }catch (InterruptedIOException ie){
        }catch (IOException e){
        }catch (Exception e){
        }
        return response;
    }

    /**
     * Writes the global airplane-mode setting, then broadcasts the change with a boolean "state"
     * extra that is true only for value 1; for example, setAirplaneMode(0) sends state false.
     */
    final void setAirplaneMode(int value){
        Settings.System.putInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, value);

        // Post the intent to broadcast airplane mode change
        Intent newIntent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        newIntent.putExtra("state", value == 1);
        sendBroadcast(newIntent);
    }

    private void initViews(){
        setContentView(R.layout.recover_signal);
        receptionImage = (ImageView)findViewById(R.id.ImageReception);

        ImageButton btnBack = (ImageButton)(findViewById(R.id.ButtonBack));
        ImageButton btnRecover = (ImageButton)(findViewById(R.id.ButtonRecover));

        if(AppUtils.isJapaneseLocale()){
            btnRecover.setBackgroundResource(R.drawable.btn_recover_selector);
        }else{
            btnRecover.setBackgroundResource(R.drawable.btn_recover_selector_en);
        }

        btnBack.setOnClickListener(this);
        btnRecover.setOnClickListener(this);

        statusText = (TextView)findViewById(R.id.TextStatus);
    }

    private void refresh(){

        //特に何もしない

    }

    private void startRecovery(){
        //今このボタンが押されている状態の場合は無視する。
        if(this.recovering){
            return;
        }
        this.recovering = true;

        //機内モードONの場合は起動しない ＝＞その場合はメッセージを表示して、ボタン押下のステータスを戻す
        if(readAirplaneMode() == 1){
            this.recovering = false;
            Toast.makeText(
                    getApplicationContext(),
                    getString(R.string.recovering_error),
                    Toast.LENGTH_LONG).show();
        }else{
            vibrate();
            this.retryCount = 0;

            // Airplane mode is switched on before the first recheck is scheduled, so RecheckTask
            // runs only after the switch was requested.
            setAirplaneMode(1);

            statusText.setText(getString(R.string.recovering_start));

            scheduleTick();
        }
    }

    /**
     * Clears the flag on the calling thread, then hands the rest to RecoverSignalBeaconTask on the
     * worker.
     */
    final void resetRecovering(){
        this.recovering = false;
        TaskRunner.postToWorker(new RecoverSignalBeaconTask(this));
    }

    final void scheduleTick(){
        // Each call queues one fresh RecheckTask 800 ms later; another tick needs another call to
        // this method.
        TaskRunner.postDelayed(new RecheckTask(this), 800L);
    }

    private int readAirplaneMode(){
        int mode = 0;
        try {
            mode = Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return mode;
    }

    @Override
    public void onClick(View v) {
        int btnId = v.getId();

        if(btnId == R.id.ButtonRecover){
            startRecovery();
        }else if(btnId == R.id.ButtonBack){

            vibrate();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        AdManager adLoader = new AdManager(this);
        adLoader.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }
}
