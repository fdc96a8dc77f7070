/*
 * Gives each bindable name its own int constant, from _all at 0 up to carUnitValidator at 44, so
 * code can refer to a property by a fixed number instead of a string.
 */
package eu.seltevex.autopatrol;

public class BR {
  /**
   * The values run in order with no gaps or repeats, 45 constants in all; a new name would take
   * 45, and existing values must not change or lookups by number would point at the wrong name.
   */
  public static final int _all = 0;
  public static final int distanceUnit = 1;
  public static final int isConfirmation = 2;
  public static final int carUnit = 3;
  public static final int showProgress = 4;
  public static final int timezone = 5;
  public static final int collapsed = 6;
  public static final int validator = 7;
  public static final int type = 8;
  public static final int switchText = 9;
  public static final int textUploadHandler = 10;
  public static final int unitType = 11;
  public static final int textsComparator = 12;
  public static final int isError = 13;
  public static final int isDownloading = 14;
  public static final int areaType = 15;
  public static final int authorizedPhones = 16;
  public static final int alarmMessages = 17;
  public static final int unitId = 18;
  public static final int text = 19;
  public static final int tripPoint = 20;
  public static final int state = 21;
  public static final int radius = 22;
  public static final int value = 23;
  public static final int stConfig = 24;
  public static final int unitState = 25;
  public static final int firmware = 26;
  public static final int area = 27;
  public static final int tripDetails = 28;
  public static final int isSwitchChecked = 29;
  public static final int connectionState = 30;
  public static final int itemClickHandler = 31;
  public static final int unitConfig = 32;
  public static final int command = 33;
  public static final int dataModeConfig = 34;
  public static final int isLoading = 35;
  public static final int isStopOnSelected = 36;
  public static final int waitingState = 37;
  public static final int phone = 38;
  public static final int relayTime = 39;
  public static final int inputHandler = 40;
  public static final int response = 41;
  public static final int pinCode = 42;
  public static final int carUnitTexts = 43;
  public static final int carUnitValidator = 44;
}
