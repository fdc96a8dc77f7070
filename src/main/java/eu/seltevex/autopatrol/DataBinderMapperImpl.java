/*
 * Resolves Android layout resource ids and root-view tags to the matching binding classes for this
 * package's layouts, for the androidx data binding runtime. A static table first narrows a
 * resource id to a compact index from 1 to 26. getDataBinder then switches on that index and
 * checks the root view's tag before it constructs the binding. Two lazily loaded holder tables
 * work in the other direction: one maps a tag string back to its resource id, and the other maps a
 * numeric property id to its property name. The constants, the index table, the tag strings in the
 * switch and the tag table must all name the same 26 layouts, or a lookup can succeed in one
 * direction and fail in the other.
 */
package eu.seltevex.autopatrol;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.seltevex.autopatrol.databinding.FragmentAboutBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentAreaBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentCarUnitBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDashboardBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDataModeSettingsBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogAlarmMessagesBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogAuthorizedPhoneBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogBatterySpeedBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogConnectBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogCreditBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogDistanceUnitBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogFirmwareBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogOffStopBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogPinBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogRelayTimeBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogStopSmsBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogTextBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogTimezoneBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogTripPointBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogUnitConfigBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentDialogUnitStateBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentHistoryBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentLocationBindingImpl;
import eu.seltevex.autopatrol.databinding.FragmentMessageTextsBindingImpl;
import eu.seltevex.autopatrol.databinding.LayoutHistoryListBindingImpl;
import eu.seltevex.autopatrol.databinding.LayoutTripDetailsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers the same way from the static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Compact indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * kept to mean the layout is not handled here. A new layout needs the next free number, a put in
   * the static block and a case in the switch.
   */
  private static final int LAYOUT_FRAGMENTABOUT = 1;

  private static final int LAYOUT_FRAGMENTAREA = 2;

  private static final int LAYOUT_FRAGMENTCARUNIT = 3;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 4;

  private static final int LAYOUT_FRAGMENTDATAMODESETTINGS = 5;

  private static final int LAYOUT_FRAGMENTDIALOGALARMMESSAGES = 6;

  private static final int LAYOUT_FRAGMENTDIALOGAUTHORIZEDPHONE = 7;

  private static final int LAYOUT_FRAGMENTDIALOGBATTERYSPEED = 8;

  private static final int LAYOUT_FRAGMENTDIALOGCONNECT = 9;

  private static final int LAYOUT_FRAGMENTDIALOGCREDIT = 10;

  private static final int LAYOUT_FRAGMENTDIALOGDISTANCEUNIT = 11;

  private static final int LAYOUT_FRAGMENTDIALOGFIRMWARE = 12;

  private static final int LAYOUT_FRAGMENTDIALOGOFFSTOP = 13;

  private static final int LAYOUT_FRAGMENTDIALOGPIN = 14;

  private static final int LAYOUT_FRAGMENTDIALOGRELAYTIME = 15;

  private static final int LAYOUT_FRAGMENTDIALOGSTOPSMS = 16;

  private static final int LAYOUT_FRAGMENTDIALOGTEXT = 17;

  private static final int LAYOUT_FRAGMENTDIALOGTIMEZONE = 18;

  private static final int LAYOUT_FRAGMENTDIALOGTRIPPOINT = 19;

  private static final int LAYOUT_FRAGMENTDIALOGUNITCONFIG = 20;

  private static final int LAYOUT_FRAGMENTDIALOGUNITSTATE = 21;

  private static final int LAYOUT_FRAGMENTHISTORY = 22;

  private static final int LAYOUT_FRAGMENTLOCATION = 23;

  private static final int LAYOUT_FRAGMENTMESSAGETEXTS = 24;

  private static final int LAYOUT_LAYOUTHISTORYLIST = 25;

  private static final int LAYOUT_LAYOUTTRIPDETAILS = 26;

  /**
   * Maps an R.layout resource id to its compact index. The initial capacity of 26 equals the
   * number of entries put below, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Filled once when the class initializes, before any getDataBinder call can read it. Keys are
    // resource ids and values are the constants above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_area, LAYOUT_FRAGMENTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car_unit, LAYOUT_FRAGMENTCARUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_mode_settings, LAYOUT_FRAGMENTDATAMODESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_alarm_messages, LAYOUT_FRAGMENTDIALOGALARMMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_authorized_phone, LAYOUT_FRAGMENTDIALOGAUTHORIZEDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_battery_speed, LAYOUT_FRAGMENTDIALOGBATTERYSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_connect, LAYOUT_FRAGMENTDIALOGCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_credit, LAYOUT_FRAGMENTDIALOGCREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_distance_unit, LAYOUT_FRAGMENTDIALOGDISTANCEUNIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_firmware, LAYOUT_FRAGMENTDIALOGFIRMWARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_off_stop, LAYOUT_FRAGMENTDIALOGOFFSTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_pin, LAYOUT_FRAGMENTDIALOGPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_relay_time, LAYOUT_FRAGMENTDIALOGRELAYTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_stop_sms, LAYOUT_FRAGMENTDIALOGSTOPSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_text, LAYOUT_FRAGMENTDIALOGTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_timezone, LAYOUT_FRAGMENTDIALOGTIMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_trip_point, LAYOUT_FRAGMENTDIALOGTRIPPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_unit_config, LAYOUT_FRAGMENTDIALOGUNITCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_unit_state, LAYOUT_FRAGMENTDIALOGUNITSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_location, LAYOUT_FRAGMENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_texts, LAYOUT_FRAGMENTMESSAGETEXTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_history_list, LAYOUT_LAYOUTHISTORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_trip_details, LAYOUT_LAYOUTTRIPDETAILS);
  }

  /**
   * Builds the binding for a single inflated root view. A layout id that is not in the table
   * yields index 0, and the method returns null. For a known layout, a root view with no tag
   * throws RuntimeException, and a tag that differs from the expected string throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_dialog_pin yields 14, which selects the LAYOUT_FRAGMENTDIALOGPIN
    // case, while a resource id that was never put in the table yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be handled here, so views from other
      // layouts are never required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, and the table holds only the indices 1
      // to 26, so the final return null is reached only for unknown layouts.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTABOUT: {
          // The tag has the form layout/<layout name>_0. Calling equals on the literal compares a
          // tag of any type without a cast, and any non-matching tag falls through to the throw
          // below.
          if ("layout/fragment_about_0".equals(tag)) {
            return new FragmentAboutBindingImpl(component, view);
          }
          // The message names the expected layout and includes the received tag's text, which
          // shows when a view inflated from one layout is bound as another.
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAREA: {
          if ("layout/fragment_area_0".equals(tag)) {
            return new FragmentAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_area is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARUNIT: {
          if ("layout/fragment_car_unit_0".equals(tag)) {
            return new FragmentCarUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDATAMODESETTINGS: {
          if ("layout/fragment_data_mode_settings_0".equals(tag)) {
            return new FragmentDataModeSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_mode_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGALARMMESSAGES: {
          if ("layout/fragment_dialog_alarm_messages_0".equals(tag)) {
            return new FragmentDialogAlarmMessagesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_alarm_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGAUTHORIZEDPHONE: {
          if ("layout/fragment_dialog_authorized_phone_0".equals(tag)) {
            return new FragmentDialogAuthorizedPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_authorized_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGBATTERYSPEED: {
          if ("layout/fragment_dialog_battery_speed_0".equals(tag)) {
            return new FragmentDialogBatterySpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_battery_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCONNECT: {
          if ("layout/fragment_dialog_connect_0".equals(tag)) {
            return new FragmentDialogConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGCREDIT: {
          if ("layout/fragment_dialog_credit_0".equals(tag)) {
            return new FragmentDialogCreditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_credit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGDISTANCEUNIT: {
          if ("layout/fragment_dialog_distance_unit_0".equals(tag)) {
            return new FragmentDialogDistanceUnitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_distance_unit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGFIRMWARE: {
          if ("layout/fragment_dialog_firmware_0".equals(tag)) {
            return new FragmentDialogFirmwareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_firmware is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGOFFSTOP: {
          if ("layout/fragment_dialog_off_stop_0".equals(tag)) {
            return new FragmentDialogOffStopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_off_stop is invalid. Received: " + tag);
        }
        // Example: a root view tagged layout/fragment_dialog_pin_0 ends here with a new
        // FragmentDialogPinBindingImpl, and any other tag text throws.
        case  LAYOUT_FRAGMENTDIALOGPIN: {
          if ("layout/fragment_dialog_pin_0".equals(tag)) {
            return new FragmentDialogPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGRELAYTIME: {
          if ("layout/fragment_dialog_relay_time_0".equals(tag)) {
            return new FragmentDialogRelayTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_relay_time is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGSTOPSMS: {
          if ("layout/fragment_dialog_stop_sms_0".equals(tag)) {
            return new FragmentDialogStopSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_stop_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGTEXT: {
          if ("layout/fragment_dialog_text_0".equals(tag)) {
            return new FragmentDialogTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGTIMEZONE: {
          if ("layout/fragment_dialog_timezone_0".equals(tag)) {
            return new FragmentDialogTimezoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_timezone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGTRIPPOINT: {
          if ("layout/fragment_dialog_trip_point_0".equals(tag)) {
            return new FragmentDialogTripPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_trip_point is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGUNITCONFIG: {
          if ("layout/fragment_dialog_unit_config_0".equals(tag)) {
            return new FragmentDialogUnitConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_unit_config is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGUNITSTATE: {
          if ("layout/fragment_dialog_unit_state_0".equals(tag)) {
            return new FragmentDialogUnitStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_unit_state is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            return new FragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATION: {
          if ("layout/fragment_location_0".equals(tag)) {
            return new FragmentLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGETEXTS: {
          if ("layout/fragment_message_texts_0".equals(tag)) {
            return new FragmentMessageTextsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_message_texts is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHISTORYLIST: {
          if ("layout/layout_history_list_0".equals(tag)) {
            return new LayoutHistoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_history_list is invalid. Received: " + tag);
        }
        // Index 26 is the last case, so a new layout gets its case after this one with the next
        // constant.
        case  LAYOUT_LAYOUTTRIPDETAILS: {
          if ("layout/layout_trip_details_0".equals(tag)) {
            return new LayoutTripDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_trip_details is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-view overload. A null or empty array returns null at once, and no case here builds a
   * binding, so every path returns null. Before that, for a known layout, a first view without a
   * tag still raises RuntimeException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload: 0 means the layout is not handled here, and in
    // that case no tag is read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: turns a tag such as layout/fragment_area_0 into
   * R.layout.fragment_area. Null and unknown tags both give 0, the same value
   * INTERNAL_LAYOUT_ID_LOOKUP uses for a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // First access here initializes InnerLayoutIdLookup and fills its map. A hit is unboxed from
    // Integer on return.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric property id into its name: 3 gives carUnit and 0 gives _all. An id with no
   * entry, such as 45, gives null because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the one mapper this mapper depends on, the base adapters mapper from the androidx
   * library, so the runtime can also resolve bindings and property ids declared there. Each call
   * builds a new list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the property id table. As a nested class it is initialized on first use in
   * convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity is 46, but only the 45 keys 0 through 44 are put below. Ids must stay unique,
     * because a later put under the same key replaces the earlier name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(46);

    static {
      // Id 0 maps to _all, and the named properties follow from 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "distanceUnit");
      sKeys.put(2, "isConfirmation");
      sKeys.put(3, "carUnit");
      sKeys.put(4, "showProgress");
      sKeys.put(5, "timezone");
      sKeys.put(6, "collapsed");
      sKeys.put(7, "validator");
      sKeys.put(8, "type");
      sKeys.put(9, "switchText");
      sKeys.put(10, "textUploadHandler");
      sKeys.put(11, "unitType");
      sKeys.put(12, "textsComparator");
      sKeys.put(13, "isError");
      sKeys.put(14, "isDownloading");
      sKeys.put(15, "areaType");
      sKeys.put(16, "authorizedPhones");
      sKeys.put(17, "alarmMessages");
      sKeys.put(18, "unitId");
      sKeys.put(19, "text");
      sKeys.put(20, "tripPoint");
      sKeys.put(21, "state");
      sKeys.put(22, "radius");
      sKeys.put(23, "value");
      sKeys.put(24, "stConfig");
      sKeys.put(25, "unitState");
      sKeys.put(26, "firmware");
      sKeys.put(27, "area");
      sKeys.put(28, "tripDetails");
      sKeys.put(29, "isSwitchChecked");
      sKeys.put(30, "connectionState");
      sKeys.put(31, "itemClickHandler");
      sKeys.put(32, "unitConfig");
      sKeys.put(33, "command");
      sKeys.put(34, "dataModeConfig");
      sKeys.put(35, "isLoading");
      sKeys.put(36, "isStopOnSelected");
      sKeys.put(37, "waitingState");
      sKeys.put(38, "phone");
      sKeys.put(39, "relayTime");
      sKeys.put(40, "inputHandler");
      sKeys.put(41, "response");
      sKeys.put(42, "pinCode");
      sKeys.put(43, "carUnitTexts");
      // 44 is the highest id, so any lookup above it returns null.
      sKeys.put(44, "carUnitValidator");
    }
  }

  /**
   * Holder for the tag-to-resource table read by getLayoutId. Like InnerBrLookup, it fills its map
   * only on first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the literal tags tested in getDataBinder character for character. A tag
     * accepted there but missing here makes getLayoutId return 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each value is qualified with the package's R class, and the entries follow the same order
      // as the constants 1 to 26.
      sKeys.put("layout/fragment_about_0", eu.seltevex.autopatrol.R.layout.fragment_about);
      sKeys.put("layout/fragment_area_0", eu.seltevex.autopatrol.R.layout.fragment_area);
      sKeys.put("layout/fragment_car_unit_0", eu.seltevex.autopatrol.R.layout.fragment_car_unit);
      sKeys.put("layout/fragment_dashboard_0", eu.seltevex.autopatrol.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_data_mode_settings_0", eu.seltevex.autopatrol.R.layout.fragment_data_mode_settings);
      sKeys.put("layout/fragment_dialog_alarm_messages_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_alarm_messages);
      sKeys.put("layout/fragment_dialog_authorized_phone_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_authorized_phone);
      sKeys.put("layout/fragment_dialog_battery_speed_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_battery_speed);
      sKeys.put("layout/fragment_dialog_connect_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_connect);
      sKeys.put("layout/fragment_dialog_credit_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_credit);
      sKeys.put("layout/fragment_dialog_distance_unit_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_distance_unit);
      sKeys.put("layout/fragment_dialog_firmware_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_firmware);
      sKeys.put("layout/fragment_dialog_off_stop_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_off_stop);
      sKeys.put("layout/fragment_dialog_pin_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_pin);
      sKeys.put("layout/fragment_dialog_relay_time_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_relay_time);
      sKeys.put("layout/fragment_dialog_stop_sms_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_stop_sms);
      sKeys.put("layout/fragment_dialog_text_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_text);
      sKeys.put("layout/fragment_dialog_timezone_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_timezone);
      sKeys.put("layout/fragment_dialog_trip_point_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_trip_point);
      sKeys.put("layout/fragment_dialog_unit_config_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_unit_config);
      sKeys.put("layout/fragment_dialog_unit_state_0", eu.seltevex.autopatrol.R.layout.fragment_dialog_unit_state);
      sKeys.put("layout/fragment_history_0", eu.seltevex.autopatrol.R.layout.fragment_history);
      sKeys.put("layout/fragment_location_0", eu.seltevex.autopatrol.R.layout.fragment_location);
      sKeys.put("layout/fragment_message_texts_0", eu.seltevex.autopatrol.R.layout.fragment_message_texts);
      sKeys.put("layout/layout_history_list_0", eu.seltevex.autopatrol.R.layout.layout_history_list);
      // Last of the 26 entries, matching LAYOUT_LAYOUTTRIPDETAILS.
      sKeys.put("layout/layout_trip_details_0", eu.seltevex.autopatrol.R.layout.layout_trip_details);
    }
  }
}
