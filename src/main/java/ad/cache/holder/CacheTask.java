/*
 * A Runnable task whose run method does no work.
 */
package ad.cache.holder;

public class CacheTask implements Runnable {

    @Override
    public void run() {
    }
}
