/*
 * Turns JSON response bodies into typed beans chosen by the request path, and wraps each bean in a
 * SuccessBean tagged with that path. For most paths the bean is only returned, but three paths
 * also store data. Device signal data is handed to the IbandDB entry for its device id. The device
 * list and a name filter built from it go into BleSPTool preferences. Weather forecasts are
 * written through LitePal as three WeatherModel rows, and each weather helper reads the first
 * HeWeather6 entry and clamps the day index to the forecast length before reading a field.
 */
package com.lorretra.manridyblelib.network.main;

import android.content.Context;

import com.google.gson.Gson;
import com.lorretra.manridyblelib.Bean.bean.DeviceListName;
import com.lorretra.manridyblelib.BleTool.BleSPTool;
import com.lorretra.manridyblelib.msql.DataBean.DeviceList;
import com.lorretra.manridyblelib.msql.DataBean.WeatherModel;
import com.lorretra.manridyblelib.msql.IbandDB;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.AppQuery_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DeviceSignalData_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DeviceXml_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.DiypicDataByEdition_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.GetDiyIbandpicData_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.HeWeather_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.WeChatRegist_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.getBluetoothGoodsDataData_Bean;
import com.lorretra.manridyblelib.network.Bean.ResponseBean.getTroPackageUrl_Bean;
import com.lorretra.manridyblelib.network.Bean.SuccessBean;
import com.lorretra.manridyblelib.network.PathsEnum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * @desc: 处理返回的数据
 */
public class ParseResponse {
    /**
     * Shared Gson instance, used both for parsing and as the argument handed to setSwDevice in the
     * device signal path.
     */
    public Gson gson = new Gson();
    private JSONObject person;
    /**
     * Holds the result of the latest parse call and is replaced at the start of every call.
     */
    private SuccessBean successBean;
    /**
     * Preferences helper built from the Context given to the constructor; only the deviceList path
     * writes through it.
     */
    private BleSPTool spTool;

    public ParseResponse(Context context) {
        spTool = new BleSPTool(context);
    }

    /**
     * 解析接口返回的Json
     */
    public SuccessBean parse(String data, PathsEnum pathsEnum) throws Exception {

        successBean = new SuccessBean();
        // Each case deserializes data into the bean class for its path. A path with no case here
        // leaves the data bean unset, but its path is still recorded below. Gson parse errors
        // reach the caller through the throws clause.
        switch (pathsEnum) {
            case getTroPackageUrl:
                getTroPackageUrl_Bean getTroPackageUrl = gson.fromJson(data, getTroPackageUrl_Bean.class);
                successBean.setDataBean(getTroPackageUrl);
                break;
            case getDeviceSignalData:
                DeviceSignalData_Bean deviceSignalData_bean = gson.fromJson(data, DeviceSignalData_Bean.class);
                // Looks up the stored device info for the id carried in the response and passes it
                // the Gson instance and the parsed bean before the bean is returned.
                IbandDB.getInstance().getDeviceInfoBean(deviceSignalData_bean.getDevice_id()).setSwDevice(gson, deviceSignalData_bean);
                successBean.setDataBean(deviceSignalData_bean);
                break;
            case getDiyIbandpicData:
                GetDiyIbandpicData_Bean getDiyIbandpicData_bean = gson.fromJson(data, GetDiyIbandpicData_Bean.class);
                successBean.setDataBean(getDiyIbandpicData_bean);
                break;
            case WeChatRegist:
                WeChatRegist_Bean wxLoginBean = gson.fromJson(data, WeChatRegist_Bean.class);
                successBean.setDataBean(wxLoginBean);
                break;
            case heweather:
                HeWeather_Bean heweather = gson.fromJson(data, HeWeather_Bean.class);
                // Forecast rows are saved before the bean is set, so the caller gets the result
                // only after the database write returns.
                saveForecastWeatherInfoToDatabase(heweather);
                successBean.setDataBean(heweather);
                break;
            case deviceList:
                DeviceList deviceList = gson.fromJson(data, DeviceList.class);
                // The whole parsed list is stored in preferences, not just the names extracted
                // below.
                spTool.setDeviceList(deviceList);
                successBean.setDataBean(deviceList);
                DeviceListName deviceListName = new DeviceListName();
                ArrayList<String> nameList = new ArrayList<>();
                // Collects device names in response order and keeps duplicates as they come.
                for (DeviceList.ResultBean resultBean : deviceList.getResult()) {
                    nameList.add(resultBean.getDevice_name());
                }
                // The saved filter is replaced only when the response holds at least one device,
                // so an empty result keeps any filter saved earlier.
                if (nameList.size() > 0) {deviceListName.setNameList(nameList);spTool.setDeviceFilter(deviceListName);}
                break;
            case DeviceXml:
                DeviceXml_Bean DeviceXml_bean = gson.fromJson(data, DeviceXml_Bean.class);
                successBean.setDataBean(DeviceXml_bean);
                break;
            case getBluetoothGoodsData:
                getBluetoothGoodsDataData_Bean getBluetoothGoodsDataData_bean = gson.fromJson(data, getBluetoothGoodsDataData_Bean.class);
                successBean.setDataBean(getBluetoothGoodsDataData_bean);
                break;
            case getDiypicDataByEdition:
                DiypicDataByEdition_Bean diypicDataByEdition_bean = gson.fromJson(data, DiypicDataByEdition_Bean.class);
                successBean.setDataBean(diypicDataByEdition_bean);
                break;
            case AppQuery:
                AppQuery_Bean appQuery_bean= gson.fromJson(data, AppQuery_Bean.class);
                successBean.setDataBean(appQuery_bean);
                break;
        }
        // Set after the switch so every path, including ones without a case, is tagged.
        successBean.setPathsEnum(pathsEnum);

        return successBean;

    }
    //以下是解析天气返回的数据：
    private void saveForecastWeatherInfoToDatabase(HeWeather_Bean weatherInfo) {
        // Starts from every WeatherModel row already stored, appends the three day models built
        // below, and saves the whole list in one saveAll call.
        List<WeatherModel> weatherModels = DataSupport.findAll(WeatherModel.class);
        if (weatherModels == null) {//本地没有存数据
            weatherModels = new ArrayList<>();
        }
        // Days 0, 1 and 2 map to rows with ids 1, 2 and 3. An existing row with that id is reused
        // and overwritten, otherwise a new model is created.
        for (int i = 0; i < 3; i++) {

            WeatherModel weatherModel = DataSupport.find(WeatherModel.class, i + 1);//i+1=id
            if (weatherModel == null) {
                weatherModel = new WeatherModel();
            }
            weatherModel.setWeatherRegime(getWeatherType(weatherInfo, i));
            weatherModel.setCountry(getCountry(weatherInfo));
            weatherModel.setCity(getCity(weatherInfo));
            weatherModel.setMinTemperature(getMinTemp(weatherInfo, i));
            weatherModel.setMaxTemperature(getMaxTemp(weatherInfo, i));
            // The now-temperature field receives the max-min range string built by getTempNow, not
            // a single reading.
            String tempNow = getTempNow(weatherInfo, i);
            weatherModel.setNowTemperature(tempNow);
            weatherModel.setDay(getDate(weatherInfo, i));
            weatherModels.add(weatherModel);
        }
        DataSupport.saveAll(weatherModels);
    }
    private String getWeatherType(HeWeather_Bean heWeather_bean, int position) {
        final List<HeWeather_Bean.HeWeather6> heWeather = heWeather_bean.getHeWeather6();
        if (heWeather.size()==0)
            return "";
        HeWeather_Bean.HeWeather6 heWeather6 = heWeather.get(0);
        if (heWeather6.getDaily_forecast()==null)
            return "";
        int position1=position;
        // Clamps the day index to the last forecast entry: with two entries, day 2 reads index 1.
        // A forecast list that is non-null but empty gives index -1, so get throws.
        if(position>=heWeather6.getDaily_forecast().size()){position1=heWeather6.getDaily_forecast().size()-1;}
        // The day condition code must be a numeric string; otherwise parseInt throws
        // NumberFormatException.
        int code = Integer.parseInt(heWeather6.getDaily_forecast().get(position1).getCond_code_d());
        // Sorts the code into six groups. For example, code 305 falls in 300–318 and yields "2",
        // while a code outside every range, such as 505, keeps the default 0.
        int type = 0;
        //0 晴 1 多云 2 雨/朦胧 3 雪/雪夹雨 4 风/雾霾 5 阴
        if ((code == 100) || (code == 900) || (code == 901) || (code == 999)) {
            //晴天
            type = 0;
        } else if ((code >= 101 && code <= 104) || (code >= 200 && code <= 213)) {
            //多云
            type = 1;
        } else if ((code >= 300 && code <= 318) || (code == 399)) {
            //下雨
            type = 2;
        } else if ((code >= 400 && code <= 410) || (code == 499)) {
            //下雪
            type = 3;
        } else if ((code >= 500 && code <= 502) || (code >= 509 && code <= 515)) {
            //风/雾霾
            type = 4;
        } else if ((code == 503) || (code == 504) || (code == 507) || (code == 508)) {
            //阴
            type = 5;
        }
        return Integer.toString(type);

    }
    /**
     * Country and city come from the basic block of the first HeWeather6 entry and do not depend
     * on the day, so all three saved rows get the same values.
     */
    private String getCountry(HeWeather_Bean heWeather_bean) {
        final List<HeWeather_Bean.HeWeather6> heWeather = heWeather_bean.getHeWeather6();
        if (heWeather.size()==0)
            return "";
        HeWeather_Bean.Basic basic = heWeather.get(0).getBasic();
        if (basic==null)
            return "";
        return basic.getCnty();
    }

    private String getCity(HeWeather_Bean heWeather_bean) {
        final List<HeWeather_Bean.HeWeather6> heWeather = heWeather_bean.getHeWeather6();
        if (heWeather.size()==0)
            return "";
        HeWeather_Bean.Basic basic = heWeather.get(0).getBasic();
        if (basic==null)
            return "";
        return basic.getLocation();
    }

    private String getTempNow(HeWeather_Bean heWeather_bean,int position) {
        final List<HeWeather_Bean.HeWeather6> heWeather = heWeather_bean.getHeWeather6();
        if (heWeather.size()==0)
            return "";
        HeWeather_Bean.HeWeather6 heWeather6 = heWeather.get(0);
        if (heWeather6.getDaily_forecast()==null)
            return "";
        int position1=position;
        if(position>=heWeather6.getDaily_forecast().size()){position1=heWeather6.getDaily_forecast().size()-1;}
        HeWeather_Bean.Daily_forecast daily_forecast = heWeather6.getDaily_forecast().get(position1);



        // Joins max, a degree sign, a dash and min: a day with max 25 and min 18 gives "25°-18".
        return daily_forecast.getTmp_max()+"°"+"-"+daily_forecast.getTmp_min();

    }

    /**
     * getMaxTemp, getMinTemp and getDate share getWeatherType's guards and clamping. A forecast
     * shorter than three days therefore repeats its last day's values in the later rows.
     */
    private String getMaxTemp(HeWeather_Bean heWeather_bean,int position) {
        final List<HeWeather_Bean.HeWeather6> heWeather = heWeather_bean.getHeWeather6();
        if (heWeather.size()==0)
            return "";
        HeWeather_Bean.HeWeather6 heWeather6 = heWeather.get(0);
        if (heWeather6.getDaily_forecast()==null)
            return "";
        int position1=position;
        if(position>=heWeather6.getDaily_forecast().size()){position1=heWeather6.getDaily_forecast().size()-1;}
        HeWeather_Bean.Daily_forecast daily_forecast = heWeather6.getDaily_forecast().get(position1);

        return daily_forecast.getTmp_max();
    }

    private String getMinTemp(HeWeather_Bean heWeather_bean,int position) {
        final List<HeWeather_Bean.HeWeather6> heWeather = heWeather_bean.getHeWeather6();
        if (heWeather.size()==0)
            return "";
        HeWeather_Bean.HeWeather6 heWeather6 = heWeather.get(0);
        if (heWeather6.getDaily_forecast()==null)
            return "";
        int position1=position;
        if(position>=heWeather6.getDaily_forecast().size()){position1=heWeather6.getDaily_forecast().size()-1;}
        HeWeather_Bean.Daily_forecast daily_forecast = heWeather6.getDaily_forecast().get(position1);

        return daily_forecast.getTmp_min();
    }

    /**
     * Returns the forecast's date string unchanged, so the stored day keeps whatever format the
     * response uses.
     */
    private String getDate(HeWeather_Bean heWeather_bean,int position) {
        final List<HeWeather_Bean.HeWeather6> heWeather = heWeather_bean.getHeWeather6();
        if (heWeather.size()==0)
            return "";
        HeWeather_Bean.HeWeather6 heWeather6 = heWeather.get(0);
        if (heWeather6.getDaily_forecast()==null)
            return "";
        int position1=position;
        if(position>=heWeather6.getDaily_forecast().size()){position1=heWeather6.getDaily_forecast().size()-1;}
        HeWeather_Bean.Daily_forecast daily_forecast = heWeather6.getDaily_forecast().get(position1);

        return daily_forecast.getDate();
    }

}
