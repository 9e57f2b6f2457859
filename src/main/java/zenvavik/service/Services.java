package zenvavik.service;

import dorrenex.http.RobuHttp;

/**
 * The service interfaces, built on the server address that {@link #init} is given (the
 * server_url setting, read by MainApplication at start).
 */
public class Services {

    public static UserService userService;
    public static FieldService fieldService;
    public static IdentifyService identifyService;
    public static FileService fileService;
    public static OfflineService offlineService;
    public static ShareService shareService;
    public static WikipediaService wikipediaService;

    /**
     * @param baseUrl server address ending with "/"
     */
    public static void init(String baseUrl) {
        userService = create(baseUrl, UserService.class);
        fieldService = create(baseUrl, FieldService.class);
        identifyService = create(baseUrl, IdentifyService.class);
        fileService = create(baseUrl, FileService.class);
        offlineService = create(baseUrl, OfflineService.class);
        shareService = create(baseUrl, ShareService.class);
        wikipediaService = create(baseUrl, WikipediaService.class);
    }

    private static <T> T create(String baseUrl, Class<T> service) {
        return RobuHttp.retrofit(baseUrl, RobuHttp.okHttpClient()).build().create(service);
    }
}
