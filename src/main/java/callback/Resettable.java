/*
 * Adds a reset call to the job listener contract.
 */
package callback;

import app.job.base.EpgJobListener;

public interface Resettable extends EpgJobListener {

    void reset();
    
}
