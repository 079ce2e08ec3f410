/*
 * Runs the app's Retrofit API interfaces through real Retrofit and Gson against one BackendServer
 * shared by the whole class. It starts once on a free port and stops once at the end. Tests that
 * switch server configuration set it back before they end, since JUnit fixes no order between
 * tests.
 */
package com.belvevio.global.network.apis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import standin.backend.BackendServer;
import unnamed.CategoryItem;
import unnamed.UserProfile;

/** The Retrofit interfaces against the backend stand-in, through real Retrofit and Gson. */
public class BackendApisTest {
    private static BackendServer server;
    private static Retrofit retrofit;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer().start(0);
        // Every API interface in the tests is created from this one Retrofit instance, which sends
        // its requests to the server's base URL.
        retrofit = new Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        LoginApi api = retrofit.create(LoginApi.class);
        // The same "k" goes first in every call; the account with the right password comes back as
        // user id "2".
        UserProfile ok = api.postLoginStatus("k", "ana@mail.example", "secreto1").execute().body();
        assertEquals("success", ok.getStatus());
        assertEquals("2", ok.getId());
        // A wrong password still yields a parsed body, so refusal shows in its status field and
        // not as an HTTP failure.
        UserProfile refused = api.postLoginStatus("k", "ana@mail.example", "wrong").execute().body();
        assertEquals("error", refused.getStatus());
    }

    @Test
    public void moviesArePagedAndSearchFindsSeries() throws Exception {
        MovieApi movies = retrofit.create(MovieApi.class);
        // With six movies in all, page 1 holds 4, page 2 the last 2, and page 3 is empty.
        assertEquals(4, movies.getMovies("k", 1).execute().body().size());
        List<CategoryItem> last = movies.getMovies("k", 2).execute().body();
        assertEquals(2, last.size());
        assertTrue(movies.getMovies("k", 3).execute().body().isEmpty());
        assertEquals("4", movies.getMovieByGenreId("k", "143", 1).execute().body().get(0).getId());
        // Search reaches series too: the one hit for "frontera" carries the series flag "1".
        var hits = retrofit.create(SearchApi.class).getSearchData("k", "frontera", 1).execute().body().getResults();
        assertEquals(1, hits.size());
        assertEquals("1", hits.get(0).getIsTvSeries());
    }

    @Test
    public void seriesDetailsCarrySeasonsAndFavouritesArePerUser() throws Exception {
        var series = retrofit.create(SingleDetailsApi.class).getSingleDetails("k", "tvseries", "101").execute().body();
        assertEquals(2, series.getSeasons().size());
        assertEquals("El informante", series.getSeasons().get(0).getEpisodes().get(2).getTitle());
        FavouriteApi favourites = retrofit.create(FavouriteApi.class);
        // Favourites are kept per user: user 1's second entry is series 101, while user 2 has one
        // favourite.
        assertEquals("101", favourites.getFavoriteList("k", "1", 1).execute().body().get(1).getVideoId());
        assertEquals(1, favourites.getFavoriteList("k", "2", 1).execute().body().size());
    }

    @Test
    public void configurationVariantsAndTheBlockedPath() throws Exception {
        ConfigurationApi api = retrofit.create(ConfigurationApi.class);
        assertEquals(false, api.getConfigurationData("k").execute().body().getAdInfo().isLoginRequired());
        // Changes the served configuration at this dotted path; the next fetch reports it through
        // isLoginRequired.
        server.config("app_config.mandatory_login", true);
        assertEquals(true, api.getConfigurationData("k").execute().body().getAdInfo().isLoginRequired());
        // While blocked, the normal configuration path answers 403, and the separate blocked path
        // still serves configuration.
        server.blockConfig(true);
        assertEquals(403, api.getConfigurationData("k").execute().code());
        assertEquals("1.0.7", api.getBlockedConfigurationData("c").execute().body().getAppInfo().getHeading());
        // Restores both switches for the tests that share this server.
        server.config("app_config.mandatory_login", false);
        server.blockConfig(false);
    }

    @Test
    public void aCodeActivatesOnce() throws Exception {
        SubscriptionApi api = retrofit.create(SubscriptionApi.class);
        // User 2 is inactive, redeems the code and gets the weekly plan; the same code then gives
        // user 1 "inactive", and an unknown code is "invalid".
        assertEquals("inactive", api.getActiveStatus("k", "2").execute().body().getStatus());
        assertEquals("active", api.getActiveCodeStatus("k", "2", "BELV-7DAYS").execute().body().getStatus());
        assertEquals("Semanal", api.getActiveCodeExitoStatus("k", "2").execute().body().getPlanName());
        assertEquals("inactive", api.getActiveCodeStatus("k", "1", "BELV-7DAYS").execute().body().getStatus());
        assertEquals("invalid", api.getActiveCodeStatus("k", "1", "NOPE").execute().body().getStatus());
    }
}
