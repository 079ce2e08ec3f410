package com.belvevio.global.room;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.belvevio.global.models.ContinueWatchingModel;

import java.util.List;

import unnamed.ContinueWatchingRepository;

/**
 * Continue watching for the screens. The screens read the one live list under three names
 * (items, continueList, continueItems), and the writes run off the main thread.
 */
public class ContinueViewModel extends AndroidViewModel {
    public final ContinueWatchingRepository repository;
    public final LiveData<List<ContinueWatchingModel>> items;
    public final LiveData<List<ContinueWatchingModel>> continueList;
    public final LiveData<List<ContinueWatchingModel>> continueItems;

    public ContinueViewModel(@NonNull Application application) {
        super(application);
        repository = new ContinueWatchingRepository(application);
        items = repository.allContent;
        continueList = items;
        continueItems = items;
    }

    public void insert(ContinueWatchingModel model) {
        repository.insert(model);
    }

    public void update(ContinueWatchingModel model) {
        repository.update(model);
    }

    public void addEntry(ContinueWatchingModel model) {
        insert(model);
    }

    public void updateEntry(ContinueWatchingModel model) {
        update(model);
    }

    /** Saves the entry whether or not a row exists for it yet. */
    public void save(ContinueWatchingModel model) {
        insert(model);
    }
}
