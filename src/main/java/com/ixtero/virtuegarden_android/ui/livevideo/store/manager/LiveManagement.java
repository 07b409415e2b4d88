/*
 * Holds one optional live strategy and, when execute() runs, calls that strategy's init(); with no
 * strategy set, execute() does nothing, and the strategy can be replaced at any time.
 */
package com.ixtero.virtuegarden_android.ui.livevideo.store.manager;

import com.ixtero.virtuegarden_android.ui.livevideo.store.strategy.LiveBaseStrategy;

public class LiveManagement {
   private LiveBaseStrategy liveBaseStrategy;

    public LiveBaseStrategy getLiveStrategy() {
        return liveBaseStrategy;
    }

    public void setLiveStrategy(LiveBaseStrategy liveBaseStrategy) {
        this.liveBaseStrategy = liveBaseStrategy;
    }

    private boolean isStrategyNotEmpty(){
       return this.liveBaseStrategy != null;
    }

   public void execute(){
       if(isStrategyNotEmpty()){
         liveBaseStrategy.init();
       }
   }
}
