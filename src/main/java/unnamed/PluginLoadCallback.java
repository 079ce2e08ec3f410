/*
 * Receives plugin load results in one of two modes set by the constructor. Type 0 belongs to a
 * PluginCatalog and only reposts results to its main handler for the item's callback. Type 1 belongs to a
 * ServersFragment and rebuilds the plugin favorites category from the loaded channels, merging
 * pending favorite toggles. It does this only when the result is still current and no retry is
 * pending.
 */
package unnamed;

import com.belvevio.global.nav_fragments.ServersFragment;
import com.belvevio.global.plugins.Plugin;
import com.belvevio.global.plugins.PluginCatalog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PluginLoadCallback implements ErrorCallback2 {
  public final int type;
  public final Object owner;
  public final Object argument;
  public final int index;

  @Override
  public final void onError(String message) {
    int type = this.type;
    int index = this.index;
    Object owner = this.owner;
    switch (type) {
      // Type 0 does no work on the callback thread; the error and index are passed to the main
      // handler.
      case 0:
        ((PluginCatalog) owner).mainHandler.post(() -> ((ErrorCallback2) this.argument).onError(message));
        return;
    }

    ServersFragment viewModel = (ServersFragment) owner;
    String argument = (String) this.argument;
    // Results for a source or index that is no longer current are dropped entirely.
    if (viewModel.isCurrentSource(index, argument)) {
      viewModel.favoriteToggleJob = null;
      // A retry requested while this load ran wins: the load is repeated and this error is not
      // shown.
      if (viewModel.favoriteRetryPending) {
        viewModel.loadPluginChannels(index, argument);
      } else {
        ChannelGroup currentCategory = viewModel.currentCategory;
        // The error is shown only while the favorites category is on screen.
        if (currentCategory != null && "plugin-favorites".equals(currentCategory.id)) {
          viewModel.showPluginError(message);
        }
      }
    }
  }

  @Override
  public final void onSuccess(Object it) {
    int type = this.type;
    Object viewModel = this.argument;
    Object argument = this.owner;
    switch (type) {
      case 0:
        Plugin plugin = (Plugin) it;
        PluginCatalog value = (PluginCatalog)argument;
        value.mainHandler.post(() -> ((ErrorCallback2) viewModel).onSuccess(plugin));
        return;
    }

    // In this method the local named argument holds owner, which is the fragment, and the local
    // named viewModel holds argument, which is the source string.
    List<ChannelEntry2> list = (List) it;
    ServersFragment viewModel2 = (ServersFragment) argument;
    String argument2 = (String) viewModel;
    int index = this.index;
    boolean current = viewModel2.isCurrentSource(index, argument2);
    HashSet hashSet = viewModel2.favoritePluginIds;
    if (current) {
      viewModel2.favoriteToggleJob = null;
      if (viewModel2.favoriteRetryPending) {
        viewModel2.loadPluginChannels(index, argument2);
        return;
      }
      // The id set is rebuilt from scratch, so favorites that no longer come back from the load
      // disappear.
      hashSet.clear();
      LinkedHashMap linkedHashMap = new LinkedHashMap();
      for (ChannelEntry2 streamChannel : list) {
        // Only channels whose adult flag matches the fragment's adultMode are kept, and each is
        // also cached under its source-qualified key.
        if (streamChannel.adult == viewModel2.adultMode) {
          linkedHashMap.put(streamChannel.id, streamChannel);
          viewModel2.pluginChannels.put(ServersFragment.pluginChannelKey(argument2, streamChannel.id), streamChannel);
        }
      }
      // Apply pending favorite toggles that belong to this source.
      for(Map.Entry entry: viewModel2.favoriteToggles.entrySet()){
        ChannelEntry2 streamChannel2 = (ChannelEntry2)viewModel2.favoriteChannelMap.get(entry.getKey());
        if(streamChannel2!= null){
          // A toggle applies only when its key equals this source's key for the channel. true adds
          // or keeps the channel and false removes it, so toggles override the loaded list. New
          // additions go to the end of the insertion order.
          if(((String)entry.getKey()).equals(ServersFragment.pluginChannelKey(argument2,streamChannel2.id)) ){
            if( (Boolean)entry.getValue()){
              linkedHashMap.put(streamChannel2.id,streamChannel2);
              continue;
            }else {
              linkedHashMap.remove(streamChannel2.id);
              continue;
            }
          }else {
            continue;
          }
        }else {
          continue;
        }
      }
      hashSet.addAll(linkedHashMap.keySet());
      viewModel2.pluginCategoryChannels.put("plugin-favorites", new ArrayList(linkedHashMap.values()));
      viewModel2.rebuildPluginLookup();
      // A saved query is used only once: it is cleared before setText, and in that case
      // refreshPluginList is not called here.
      if (viewModel2.stageActive && !viewModel2.restoredQuery.isEmpty()) {
        String str = viewModel2.restoredQuery;
        viewModel2.restoredQuery = "";
        viewModel2.searchEditText.setText(str);
      } else {
        viewModel2.refreshPluginList();
      }
      if (viewModel2.stageActive) {
        viewModel2.openStageChannel();
      }
      viewModel2.refreshFavoriteState();
    }
  }

  /**
   * Builds the type 1 fragment callback for the source string at index i.
   */
  public PluginLoadCallback(ServersFragment viewModel, String string, int i) {
    this.type=1;
    this.owner=viewModel;
    this.argument=string;
    this.index=i;
  }

  /**
   * Builds the type 0 loader callback, carrying the list item that is passed along with results.
   */
  public PluginLoadCallback( PluginCatalog value, int i, ErrorCallback2 item) {
    this.type=0;
    this.owner=value;
    this.index=i;
    this.argument=item;

  }
}
