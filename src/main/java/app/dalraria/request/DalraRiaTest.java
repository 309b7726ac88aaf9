/*
 * Dumps every stored lock info record and lock event record to the log, between start and end
 * markers tagged with the caller's label m. The markers are logged at error level and each record
 * at debug level with a running index.
 */
package app.dalraria.request;

import app.dalraria.LockEventDb;
import app.dalraria.LockInfoDb;

import com.meta.box.data.model.lockarea.LockEventEntity;
import com.meta.box.data.model.lockarea.LockInfoEntity;

import java.util.List;

public final class DalraRiaTest {

    public static void runDefaultDataTest(String m){
        timber.log.Timber.e("DALRARIA-LockTest testDefaultData "+m+" start---->");

        List<LockInfoEntity> infoList = LockInfoDb.getInfoList();
        // A null list is skipped, so the log then holds only the other list and the markers. Each
        // loop has its own counter, so both numberings start at 0.
        if(infoList!=null){
            int index = 0 ;
            for(LockInfoEntity info : infoList){
                timber.log.Timber.d("DALRARIA-LockTest    info-"+(index++)+" "+info, new Object[0]);
            }
        }

        List<LockEventEntity> eventList = LockEventDb.getEventList();
        if(eventList!=null){
            int index = 0 ;
            for(LockEventEntity info : eventList){
                timber.log.Timber.d("DALRARIA-LockTest    event-"+(index++)+" "+info, new Object[0]);
            }
        }

        timber.log.Timber.e("DALRARIA-LockTest testDefaultData "+m+" <------end");
    }


}
