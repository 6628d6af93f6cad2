/*
 * Reports low memory when DeviceInfo's total, divided by 1024 three times, is above zero but under
 * 0.95.
 */
package app.util2;

public abstract class MemoryUtils {
    static boolean isLowMemory() {
      float total = (float)DeviceInfo.getTotalMemory().longValue();
      total /= 1024.0F;
      total /= 1024.0F;
      total /= 1024.0F;
      return (total > 0.0F) && (total < 0.95F);
    }
}
