/*
 * Holds static settings for the promotion screen: a font file name, a shared typeface,
 * share-message text, two store links and a fixed catalogue of promoted apps. getPromoApps builds
 * the catalogue that AppListAdapter displays and AppViewHolder opens when a row is tapped. All
 * members are static, so every caller sees the same values.
 */
package com.alnezo.autolivewallpaper;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

class AppPromotions {

    /**
     * Only a file name. Nothing shown here loads it, and typeface below stays null until it is
     * assigned.
     */
    public static String fontFileName = "AVENIRLTSTD-MEDIUM.OTF";

    /**
     * The adapter applies this value to every row name it binds, so rows bound before and after an
     * assignment can differ. It starts as null.
     */
    public static Typeface typeface;

    /**
     * Built by plain concatenation: the title, then a space, then a semicolon, then the
     * description. No space follows the semicolon.
     */
    public static String shareText = "Hey! Check Out"+" "+"Auto Live Wallpaper Changer"+";"
            +"Automatic Wallpaper Changer help you to create beautiful wallpaper with image and random color.!";
    /**
     * Store details page for this app's own package.
     */
    public static String appStoreUrl = "https://play.google.com/store/apps/details?id=com.alnezo.autolivewallpaper";
    /**
     * Developer listing page on the store, separate from the per-app details links in
     * getPromoApps.
     */
    public static String developerUrl = "https://play.google.com/store/apps/developer?id=Latest+New+AppZone";

    /**
     * Returns a new ArrayList on each call, so one caller can reorder or trim its list without
     * affecting another's. Add order is display order: the first add appears at adapter position
     * 0, the fiftieth and last at position 49. A click at position i opens the URL of the i-th
     * add. Each entry is built from a mipmap icon resource, a display name and a store details
     * URL, in that constructor order.
     */
    public static List<PromoApp> getPromoApps() {
        List<PromoApp> apps = new ArrayList<>();
        // To add, drop or reorder a promoted app, edit these calls only. The adapter's item count
        // comes from the list size, so there is no separate count to keep in step.
        apps.add(new PromoApp(R.mipmap.logo_shivaphotoframe,"Shiva Photo Frame","https://play.google.com/store/apps/details?id=com.smartapptools.shivaphotoframe"));
        apps.add(new PromoApp(R.mipmap.logo_gardendualphotoframe,"Garden Dual Photo Frame","https://play.google.com/store/apps/details?id=com.smartapptools.gardendualphotoframe"));
        apps.add(new PromoApp(R.mipmap.logo_mynamelivewallpaper,"My Name Live Wallpaper","https://play.google.com/store/apps/details?id=com.alnezo.mynamelovelivewallpaper"));
        apps.add(new PromoApp(R.mipmap.logo_koifishlivewallpaper,"koi Free Live Wallpaper","https://play.google.com/store/apps/details?id=com.alnezo.koirealfishlivewallpaper"));
        apps.add(new PromoApp(R.mipmap.logo_marriagephotoframe,"Marriage Photo Frame","https://play.google.com/store/apps/details?id=com.alnezo.marriagephotoframe"));
        apps.add(new PromoApp(R.mipmap.logo_calci,"Citizen Calculator","https://play.google.com/store/apps/details?id=com.alnezo.citizencalculator"));
        apps.add(new PromoApp(R.mipmap.logo_3dcubephotolivewallpaper,"3D Cube Live Wallpaper","https://play.google.com/store/apps/details?id=com.alnezo.my3dphotocubelivewallpaper"));
        apps.add(new PromoApp(R.mipmap.logo_passportsiephotoeditor,"Passport Size Photo Maker","https://play.google.com/store/apps/details?id=com.alnezo.makemypassportphotosize"));
        apps.add(new PromoApp(R.mipmap.logo_ultimatephotomixer,"Ultimate Photo Mixer","https://play.google.com/store/apps/details?id=com.alnezo.multiplephotoblender"));
        apps.add(new PromoApp(R.mipmap.logo_kidsphotoeditor,"Kids Photo Editor","https://play.google.com/store/apps/details?id=com.alnezo.kidsphotoeditor"));
        apps.add(new PromoApp(R.mipmap.logo_autobackgroundchanger,"Auto Background Remover","https://play.google.com/store/apps/details?id=com.alnezo.backgroundremover"));
        apps.add(new PromoApp(R.mipmap.logo_newpaperphotoframe,"News Paper Photo Frame","https://play.google.com/store/apps/details?id=com.alnezo.newspaperphotoframe"));
        apps.add(new PromoApp(R.mipmap.logo_guitarmusic,"Real Guitar Music","https://play.google.com/store/apps/details?id=com.alnezo.guitarmusic"));
        apps.add(new PromoApp(R.mipmap.logo_youmackupphoto,"You Mackup - Face Beauti Photo Editor","https://play.google.com/store/apps/details?id=com.alnezo.youmakeupselfiecameramakeoverstudio"));
        apps.add(new PromoApp(R.mipmap.logo_photocollage,"Unique Photo Collage","https://play.google.com/store/apps/details?id=com.alnezo.photocollage"));
        apps.add(new PromoApp(R.mipmap.logo_internetspeedtest,"Internet Speed Meter","https://play.google.com/store/apps/details?id=com.alnezo.a4gspeedtest"));
        apps.add(new PromoApp(R.mipmap.logo_loanemicalci,"Loan EMI Calculator","https://play.google.com/store/apps/details?id=com.alnezo.loanemicalculator"));
        apps.add(new PromoApp(R.mipmap.logo_magicartphoto,"Magic Lab Photo Effect","https://play.google.com/store/apps/details?id=com.alnezo.magiclabphotomaker"));
        apps.add(new PromoApp(R.mipmap.logo_bokehphotobackground,"Bokeh Blur Photo Effect","https://play.google.com/store/apps/details?id=com.alnezo.bokehblurbackground"));
        apps.add(new PromoApp(R.mipmap.logo_livecricketscore,"Live Cricket Score","https://play.google.com/store/apps/details?id=com.alnezo.livecricketscore"));
        apps.add(new PromoApp(R.mipmap.logo_petroldieselrate,"Petrol Diesel Rate","https://play.google.com/store/apps/details?id=com.alnezo.fualpriceindia"));
        apps.add(new PromoApp(R.mipmap.logo_facebeautiphotoeditor,"Beauti Plus Editor","https://play.google.com/store/apps/details?id=com.alnezo.beautipluseditor"));
        apps.add(new PromoApp(R.mipmap.logo_postermaker,"Poster Banner Maker","https://play.google.com/store/apps/details?id=com.alnezo.posterbannermaker"));
        apps.add(new PromoApp(R.mipmap.logo_manmackup,"Man Mackup Photo Editor","https://play.google.com/store/apps/details?id=com.alnezo.menmakeup"));
        apps.add(new PromoApp(R.mipmap.logo_callrecoder,"Call Recorder","https://play.google.com/store/apps/details?id=com.alnezo.callrecorder"));
        apps.add(new PromoApp(R.mipmap.logo_harmoniumusic,"Harmonium Keyboard","https://play.google.com/store/apps/details?id=com.alnezo.harmoniummisuc"));
        apps.add(new PromoApp(R.mipmap.logo_blendmephotoeditor,"Ultimate Blend Me Photo Editor","https://play.google.com/store/apps/details?id=com.alnezo.ultimatephotoblender"));
        apps.add(new PromoApp(R.mipmap.logo_photoaquariamlivewall,"Photo Aquarium Live Wallpaper","https://play.google.com/store/apps/details?id=com.alnezo.aquariumphotolivewallpaper"));
        apps.add(new PromoApp(R.mipmap.logo_godlivewallpaper,"4D God Live Wallpaper","https://play.google.com/store/apps/details?id=com.alnezo.godlivewallpaper"));
        apps.add(new PromoApp(R.mipmap.logo_hindinameart,"Hindi Name Art","https://play.google.com/store/apps/details?id=com.alnezo.hindinameart"));
        apps.add(new PromoApp(R.mipmap.logo_perfectpiano,"Perfect Piano","https://play.google.com/store/apps/details?id=com.alnezo.pianoclassic"));
        apps.add(new PromoApp(R.mipmap.logo_faceprojectorphotoeditor,"Face Projector Photo Editor","https://play.google.com/store/apps/details?id=com.alnezo.faceprojector"));
        apps.add(new PromoApp(R.mipmap.logo_flashblinkling,"Automatic Flash On Call & SMS","https://play.google.com/store/apps/details?id=com.alnezo.autoflashoncallsms"));
        apps.add(new PromoApp(R.mipmap.logo_3dbirdslivewall,"3D Birds Live Wallpaper","https://play.google.com/store/apps/details?id=com.alnezo.threedbirdslivewallpaper"));
        apps.add(new PromoApp(R.mipmap.logo_3dcubegode,"3D Cube Krishna Live Wallpaper","https://play.google.com/store/apps/details?id=com.alnezo.threedcubegodlivewall"));
        apps.add(new PromoApp(R.mipmap.logo_3dcubeshivawall,"3D Cube Shiva Live Wallpaper","https://play.google.com/store/apps/details?id=com.alnezo.shivacubelivewall"));
        apps.add(new PromoApp(R.mipmap.logo_3dphotoframe,"3D Photo Frame","https://play.google.com/store/apps/details?id=com.alnezo.threedphotoframe"));
        apps.add(new PromoApp(R.mipmap.logo_aquariumlivewall,"Aquarium Live Wallpaper","https://play.google.com/store/apps/details?id=com.alnezo.aquariumlivewallpaper"));
        apps.add(new PromoApp(R.mipmap.logo_bikesphotosuit,"Bike Photo Suit","https://play.google.com/store/apps/details?id=com.alnezo.girlsbikephotosuit"));
        apps.add(new PromoApp(R.mipmap.logo_birthdaycake,"Birthday Cake Photo Frame","https://play.google.com/store/apps/details?id=com.alnezo.namephotobdaycake"));
        apps.add(new PromoApp(R.mipmap.logo_commandophoto,"Commando Photo Suit","https://play.google.com/store/apps/details?id=com.alnezo.armycommandophoto"));
        apps.add(new PromoApp(R.mipmap.logo_cubejesuslivewall,"Jesus 3D Cube Live Wallpaper","https://play.google.com/store/apps/details?id=com.alnezo.jesuslivewallpaper"));
        apps.add(new PromoApp(R.mipmap.logo_currencyphotoframe,"Money Photo Frame","https://play.google.com/store/apps/details?id=com.alnezo.newmoneyphoto"));
        apps.add(new PromoApp(R.mipmap.logo_gardenphoto,"Garden Photo Frame","https://play.google.com/store/apps/details?id=com.alnezo.gardenphotoframe"));
        apps.add(new PromoApp(R.mipmap.logo_jeansphoto,"Girls Jeans Photo Suit","https://play.google.com/store/apps/details?id=com.alnezo.girlsjeansphoto"));
        apps.add(new PromoApp(R.mipmap.logo_krishnalivewall,"Radha Krishna Live Wallpaper","https://play.google.com/store/apps/details?id=com.alnezo.radhekrishnalivewall"));
        apps.add(new PromoApp(R.mipmap.logo_multiwindow,"Multi Window Launcher","https://play.google.com/store/apps/details?id=com.alnezo.multiwindowlauncher"));
        apps.add(new PromoApp(R.mipmap.logo_threedphotocollage,"3D Photo Collage Maker","https://play.google.com/store/apps/details?id=com.alnezo.threedphotocollage"));
        apps.add(new PromoApp(R.mipmap.logo_treephotocollagemaker,"3D Tree Pic Collage Maker","https://play.google.com/store/apps/details?id=com.alnezo.treephotocollagemaker"));
        apps.add(new PromoApp(R.mipmap.logo_villagephotoframe,"Old Villege Photo Frame","https://play.google.com/store/apps/details?id=com.alnezo.oldvillagephoto"));
        // Each of the fifty entries has a non-empty name and URL, so every row gets a label and a
        // link.
        return apps;
    }
}
