/*
 * Forwards callbacks from many unrelated interfaces to one wrapped object. Every method casts the
 * single `delegate` field to the type its role expects and calls into it, so an instance can only
 * answer the callbacks that match the object it was built with; calling any other method throws
 * ClassCastException. Both fields are final and set once by a constructor. `kind` is read only by
 * the two chat history callbacks, where 7 selects the reply screen path and any other value the
 * topic queue path. The constructors for a View, a reflective Field, public key arrays and a
 * WindowInsetsController also build or prepare the delegate themselves.
 */
package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;

import com.belvevio.global.ReplyActivity;
import com.belvevio.global.ShortsPlayerActivity;
import com.belvevio.global.TvDetailsActivity;
import com.belvevio.global.magicstreams.MagicStreamsRepository$RepositoryError;
import com.belvevio.global.magicstreams.model.MagicEpisode;
import com.belvevio.global.magicstreams.model.MagicStreamItem;
import com.belvevio.global.network.apis.CommentApi;
import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback;
import com.bytedance.sdk.openadsdk.api.init.PAGBidError;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.ads.interactivemedia.omid.library.adsession.zzg;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.cast.framework.media.internal.zza;
import com.google.android.gms.common.util.Predicate;
import com.google.android.gms.internal.ads.zzadd;
import com.google.android.gms.internal.ads.zzaed;
import com.google.android.gms.internal.ads.zzaek;
import com.google.android.gms.internal.ads.zzakm;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzcku;
import com.google.android.gms.internal.ads.zzddt;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzhn;
import com.google.android.gms.internal.ads.zzhr;
import com.google.android.gms.internal.ads.zzhs;
import com.google.android.gms.internal.cast.zzby;

import io.bidmachine.AdsFormat;
import io.bidmachine.NetworkConfig;
import io.bidmachine.NetworkConfigParams;
import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.nativead.view.NativeState;
import io.bidmachine.rendering.model.EventType;
import io.bidmachine.nativead.tasks.c;
import io.bidmachine.rendering.internal.controller.a;
import io.bidmachine.rendering.internal.view.f;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import com.google.android.gms.cast.framework.Session;

public final class DelegatingCallback implements 
	JsCommandHandler,
	ResultListener,
	NetworkConfigParams,
	PAGBidCallback,
	retrofit2.Callback,	
	LoadListener,
	ContextProvider2,
	VideoLoadListener,SplitStrategy,AdPhaseListener,
	ValueConsumer,MenuCallback,
	StateListener,CodecInputQueue,
	AnimationUpdateListener,
	DetailCallback,zzadd,
	zzakm,
	Predicate,
	zza,
	zzhr,
	zzdjm
{
  /**
   * Role selector fixed at construction: the chat callbacks branch on 7, and the specialized
   * constructors set 9, 11 or 19.
   */
  public final int kind;
  /**
   * The object every callback casts and forwards to; its runtime type depends entirely on which
   * constructor was used.
   */
  public final Object delegate;  
	private void handleError(retrofit2.Call request, Throwable error) {
		
	}
	public JSONObject createDeviceStatus(View view) {
        // Starts from an all-zero geometry object, so the only field this method adds is
        // noOutputDevice.
        JSONObject jsonObject = OmidJsonUtils.createGeometry(0, 0, 0, 0);
        UiModeManager uiModeManager = DeviceInfo.uiModeManager;
        zzg zzgVar = zzg.CTV;
        zzg zzgVar2 = zzg.OTHER;
        // Mode type 1 maps to MOBILE and 4 to CTV; any other mode, or a null manager, leaves
        // OTHER.
        if (uiModeManager != null) {
          int currentModeType = uiModeManager.getCurrentModeType();
          if (currentModeType != 1) {
            if (currentModeType == 4) {
              zzgVar2 = zzgVar;
            }
          } else {
            zzgVar2 = zzg.MOBILE;
          }
        }
        // Only a CTV device reads the shared status. Every other device uses 2, so i2 is 1 and
        // noOutputDevice is false; on CTV a status of 1 gives i2 = 0 and reports true.
        int i = zzgVar2 != zzgVar ? 2 : (int) OutputDeviceState.status;
        int i2 = i - 1;
        // A status of 0 skips the JSON entirely and reaches throw null, so the caller gets a
        // NullPointerException instead of a result.
        if (i != 0) {
          try {
            jsonObject.put("noOutputDevice", i2 == 0);
          } catch (JSONException e) {
            OmidLogger.logError("Error with setting output device status", e);
          }
          return jsonObject;
        }
        throw null;
      }
	@Override
	public void notifyComplete() {
	}
	@Override
	public void release(Object value){
		((TaskStateListener) delegate).onStateChanged();
	}
	@Override
	public boolean apply(Object value){
		// Matches only ListenerWrapper instances whose wrapped listener equals the delegate; any
		// other object, including null, gives false.
		if (!(value instanceof ListenerWrapper) || !((ListenerWrapper)value).wrapped.equals((zzbqh) delegate)) {
	          return false;
	      }else {
	          return true;
	      }
	}
	
	@Override
	public void showError(MagicStreamsRepository$RepositoryError code){ 
		ShortsPlayerActivity impl = (ShortsPlayerActivity) delegate;
		// Once the activity's released flag is set, errors are dropped rather than drawn on the
		// screen.
		if(impl.released) return;
		impl.showErrorState(code.getMessage());
	}
	@Override
	public void queueInput(int index, int size, int flags, long presentationTimeUs){
		((MediaCodec) delegate).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
	}
	@Override
	public void onFailure(retrofit2.Call request, Throwable error){
		// Kind 7 ignores load failures. Any other kind logs the failure and hands the callback a
		// fixed user-facing message; a null repository throws NullPointerException at getClass
		// before anything is logged.
		switch(kind){
			case 7:
			break;
			default:
			    TopicQueue impl = (TopicQueue) delegate;
			    CreatorChatRepository repository = (CreatorChatRepository) impl.repository;
				repository.getClass();
                CreatorChatRepository.logFailure("loadCreatorConversationHistory", error);
                ChatHistoryCallback callback = (ChatHistoryCallback) impl.callback;
				repository.getClass();
                callback.onError("No pudimos cargar el historial del chat.");
			
		}
	}
	@Override
	public void dispatchClick(JSONObject json, View view, Object activity){
	  ((JsBridgeHandler) delegate).dispatchClick(json,(WebView) view,(Activity) activity);	
	}
	@Override
	public void requestWithCallback(JSONObject json, WebView view, BridgeCallback callback, Object activity){
		((JsBridgeHandler) delegate).requestWithCallback(json,view,callback,(Activity) activity);	
	}
	@Override
	public void queryWithCallback(JSONObject json, View view, BridgeCallback callback, Object activity){
		((JsBridgeHandler) delegate).queryWithCallback(json,(WebView) view,callback,(Activity) activity);	
	}
	@Override
	public void requestWithListener(JSONObject json, View view, BridgeListener listener, Object activity){
		((JsBridgeHandler) delegate).requestWithListener(json,(WebView) view,listener,(Activity) activity);	
	}
	@Override
	public void dispatchImpression(JSONObject json, View view, Object activity){
		((JsBridgeHandler) delegate).dispatchImpression(json,(WebView) view,(Activity) activity);	
	}
	@Override
	public void dispatchClose(JSONObject json, WebView view, Object activity){
		((JsBridgeHandler) delegate).dispatchClose(json,view,(Activity) activity);	
	}
	@Override
	public void dispatchExpand(JSONObject json, View view, Object activity){
		((JsBridgeHandler) delegate).dispatchExpand(json,(WebView) view,(Activity) activity);	
	}
	@Override
	public void reset(){
		
	}
	@Override
	public void dispatchLoad(JSONObject json, View view, Object activity){
		((JsBridgeHandler) delegate).dispatchLoad(json,(WebView) view,(Activity) activity);	
	}
	@Override
	public Object get(){
		Object provider = delegate;
		// Each call builds a new helper with the fixed database name and the current schema
		// version, using the context supplied by the delegate provider.
		Context context = (Context) ((ContextProvider2) provider).get();
		int schemaVersion = Integer.valueOf((int) EventDatabaseHelper.SCHEMA_VERSION);
		return new EventDatabaseHelper(context,"com.google.android.datatransport.events",schemaVersion);
	}
	@Override
	public void flush(){
	}
	@Override
	public String getFromNetworkParams(String s){
		// Returns null for an absent key; a stored value that is not a String throws
		// ClassCastException.
		return (String) ((Map) ((NetworkConfig)delegate).networkParams).get(s);
	}
	@Override
	public void onVideoLoaded(io.bidmachine.nativead.tasks.c task, Uri uri){
		// A null uri throws NullPointerException here; otherwise the uri is stored on the media
		// data when one exists, and f() runs in either case.
		uri.getClass();
		ErrorLogger.debug("MediaView video is loaded");
		MediaView mediaView = (MediaView) delegate;
		MediaDataSource nativeMediaData = mediaView.getNativeMediaData();
		if(nativeMediaData != null){
			((io.bidmachine.nativead.b) (Object) nativeMediaData).m = uri;
		}
		mediaView.f();
	}
	@Override
	public void onAdPhaseFailToLoad(io.bidmachine.rendering.internal.controller.a controller, AdError2 error){
		error.getClass();
		io.bidmachine.rendering.internal.view.f adView = (io.bidmachine.rendering.internal.view.f) delegate;
		// Logs with the flag set to true, then calls s() on the failed controller.
		EventTracer.trace(adView.a_3, "onAdPhaseFailToLoad (%s) - %s", true, controller,error);
		controller.s();
	}
	@Override
	public void onResponse(retrofit2.Call request, retrofit2.Response response){
		switch(kind){
			case 7:{
				Object body = response.body();
				// The status check is case-sensitive, so any value other than exactly "success"
				// takes the failure toast; a null status throws NullPointerException.
				boolean success = body != null && ((ReplyResponse) body).getStatus().equals("success");
				ReplyActivity impl = (ReplyActivity) delegate;
				if(success){
					// The container and list are emptied before the reload so the fetched replies
					// fill them from scratch rather than being appended to stale entries.
					impl.arrayList.clear();
					impl.chatAdapter.notifyDataSetChanged();
					ApiClient.getClient().create(CommentApi.class).getAllReply(ApiParams.apiKey, impl.commentId).enqueue(new MultiRoleDelegate(impl, 7));
					impl.editText_comment.setText("");
					LayoutInflater inf = (LayoutInflater) impl.getSystemService("layout_inflater");
					String msg = ((ReplyResponse) body).getMessage();
					Toast toast = new Toast(impl);
					// A duration of 1 is Toast.LENGTH_LONG; the success and failure branches
					// differ only in the icon and background color.
					toast.setDuration(1);
					View view = inf.inflate(LayoutResources.toast_icon_text,null);
					((TextView)view.findViewById(IdResources.message)).setText(msg);
					((ImageView) view.findViewById(IdResources.icon)).setImageResource(DrawableResources.ic_done);
					CardView card = (CardView) view.findViewById(IdResources.parent_view);
					ToastStyler.showColoredToast(impl.getResources(),ColorResources.green_500,card,toast,view);
				}else{
					LayoutInflater inf = (LayoutInflater) impl.getSystemService("layout_inflater");
					String msg = body != null ? ((ReplyResponse) body).getMessage() : response.message();
					Toast toast = new Toast(impl);
					toast.setDuration(1);
					View view = inf.inflate(LayoutResources.toast_icon_text,null);
					((TextView)view.findViewById(IdResources.message)).setText(msg);
					((ImageView) view.findViewById(IdResources.icon)).setImageResource(DrawableResources.ic_close);
					CardView card = (CardView) view.findViewById(IdResources.parent_view);
					ToastStyler.showColoredToast(impl.getResources(),ColorResources.red_600,card,toast,view);
				}
				return;
			}
			default:{
				TopicQueue impl = (TopicQueue) delegate;
				ChatHistoryCallback callback = (ChatHistoryCallback) impl.callback;
				CreatorChatRepository repository = (CreatorChatRepository) impl.repository;
				ApiEnvelope envelope = (ApiEnvelope) response.body();
				// Success needs all three: a successful HTTP response, a non-null envelope and an
				// envelope that reports success; anything else becomes an error message built from
				// the response.
				if(response.raw().isSuccessful() && envelope != null && envelope.isSuccess()){
					ChatConversation conversation = repository.toConversation((ConversationDto) envelope.getData(),(ChatRequest) impl.chatRequest);
					// The conversation is cached before onLoaded runs; the message falls back to a
					// default text via messageOrDefault.
					repository.cacheConversation(conversation);
					String message = envelope.getMessage();
					repository.getClass();
					callback.onLoaded(conversation,CreatorChatRepository.messageOrDefault(message,"Chat actualizado."));
				}else{
					callback.onError(repository.describeError(response,envelope,"No pudimos cargar el historial del chat."));
				}
				return;
			}
		}
	}
	@Override
	public void queueSecureInput(int index, BufferCryptoInfo cryptoInfo, long presentationTimeUs, int flags){ 
		((MediaCodec) delegate).queueSecureInputBuffer(index,0,cryptoInfo.frameworkCryptoInfo,presentationTimeUs,flags);
	}
	@Override
	public void onAdPhaseLoaded(io.bidmachine.rendering.internal.controller.a controller){
		io.bidmachine.rendering.internal.view.f adView = (io.bidmachine.rendering.internal.view.f)delegate;
		Object logger = adView.a_3;
		EventTracer.trace(logger,"onAdPhaseLoaded (%s)",false, controller);
		// Binds the controller to the ad view, installs a kind-18 MultiRoleDelegate as its
		// listener, then posts the placeholder notification to the main thread.
		controller.e(adView,adView);
		EventTracer.trace(logger,"notifyPlaceholderLoaded",false);
		MainThread.post(new PlaceholderNotifier(adView,0));
	}
	@Override
	public void onVideoNotLoaded(io.bidmachine.nativead.tasks.c task){
		task.getClass();
		ErrorLogger.debug("MediaView video is not loaded");
		MediaView mediaView = (MediaView) delegate;
		// The view falls back to the Image state and clears s.
		mediaView.k(NativeState.Image);
		mediaView.s = false;
	}
	
	@Override
	public void zza_5(Object listener){
		((zzddt) listener).zzc((zze) delegate);
	}
	@Override
	public zzhs zza(){
		// Each call wraps the delegate byte array in a new zzhn.
		return new zzhn((byte[])delegate); 
	}
	@Override
	public void applyParameters(Bundle params){
		((MediaCodec) delegate).setParameters(params);	
	}
	@Override
	public void shutdown(){
	}
	@Override
	public void start(){
	}
	@Override
	public void updateStatus(JSONObject status){
	}
	@Override
	public void v(float volume){
	}
	@Override
	public String removeFromNetworkParams(String s){
		// Returns the removed value, or null when the key was absent.
		return (String) ((Map) ((NetworkConfig)delegate).networkParams).remove(s);
	}
	@Override
	public void onBiddingTokenCollected(String token){
		((SignalCallbacks)delegate).onSuccess(token);
	}
	@Override
	public void onBiddingTokenFailed(PAGBidError error){
		((SignalCallbacks)delegate).onFailure(new AdError(error.getCode(),error.getMessage(),"com.pangle.ads"));
	}
	@Override
	public void onError(String message){
		TvDetailsActivity activity = (TvDetailsActivity) delegate;
		// Posts a kind-8 TaskRunnable3 carrying this callback and the message, so handling happens
		// on the UI thread whichever thread calls onError.
		activity.runOnUiThread(new TaskRunnable3(8,this,message));
	}
	/**
	 * For each name, prepares its raw configs and keeps only the non-null results. Names with
	 * nothing prepared are left out, and null is returned if no name yields anything. Example:
	 * banner with [m1, null, m2] where m2 prepares to null, and video with no entry, gives
	 * {"banner": [p1]}.
	 */
	public HashMap prepareMediationConfigs(List formatNames){
		NetworkConfig config = (NetworkConfig) delegate;
		HashMap result = null;
		for(String aString : (List<String>)formatNames){
			List prepared;
			List rawConfigs = (List) ((Map) config.typedMediationConfigs).get(aString);
			if(rawConfigs != null){
				prepared = null;
				for(int index = 0; index < rawConfigs.size(); index++){
					Map rawConfig = (Map) rawConfigs.get(index);
					Map preparedConfig = null;
					if(rawConfig != null){
						// Null raw entries are skipped without calling
						// prepareTypedMediationConfig.
						preparedConfig = config.prepareTypedMediationConfig(rawConfig);
					}
					if(preparedConfig != null){
						// The list is created only when the first prepared config arrives, so a
						// name whose configs all fail is dropped rather than stored empty.
						if(prepared == null){
							prepared = new ArrayList(); 
						}
						prepared.add(preparedConfig);
					}
				}
			}else{
				prepared = null;
			}
			if(prepared != null){
				if(result == null){
					result = new HashMap();
				}
				result.put(aString,prepared);
			}
		}
		return result;
	}
	@Override
	public Iterator iterateMatches(SideSheetCallback matcher, CharSequence charSequence){
		// Each call returns a fresh SplitIterator over this splitter, the matcher and the text,
		// starting from 0.
		return (Iterator) new SplitIterator(this,matcher,charSequence,0);
	}
	
	@Override
	public void zza(Bitmap bitmap){
	}
	@Override
	public void onDismissProgress(float progress){
	}
	@Override
	public void updateEpisodes(MagicStreamItem item,List episodes,List aList){
		ShortsPlayerActivity impl = (ShortsPlayerActivity) delegate;
		ArrayList episodeList = impl.episodes;
		
		// Nothing changes once the activity is released; otherwise the stored episodes are
		// replaced, and an empty list shows the error state before the adapter is touched.
		if(impl.released) return;
		impl.streamItem = item;
        episodeList.clear();
        episodeList.addAll(episodes);
        if(episodeList.isEmpty()){
          impl.showErrorState(impl.getString(com.belvevio.global.R.string.magic_no_episodes));
          return;
        }
		
		EpisodeUnlockStore unlockStore = impl.unlockStore;
		String seriesId = impl.seriesId;
		int size = episodeList.size();
		boolean limited = !AdAccess.hasAccess();
		unlockStore.getClass();
		// Clamp the number of playable episodes
		int available = Math.max(0, size);
		// Free users get the stored unlock count, defaulting to 3 and never below 3, capped by the
		// list size. With 10 episodes, a stored 5 gives 5, a stored 1 gives 3, and a 2-episode
		// list gives 2.
		if(limited){
			int unlocked = unlockStore.prefs.getInt(EpisodeUnlockStore.unlockedCountKey(seriesId), 3);
			available = Math.min(Math.max(0, available), Math.max(3, unlocked));
		}
		impl.availableCount = available;
		String highlightId = impl.startEpisodeId;
		int highlightEpisode = impl.startEpisodeNumber;
		int foundIndex;
		// The episode id is tried first, then the episode number when it is positive; if neither
		// matches, foundIndex ends as -1. A null start id throws NullPointerException.
		search: {
			// Find the start episode by id
			if(!highlightId.isEmpty()){
				for(foundIndex = 0; foundIndex < episodeList.size(); foundIndex++){
					if (highlightId.equals(MagicEpisode.key((MagicEpisode) episodeList.get(foundIndex)))) {
						break search;
					}
				}
			}
			// Find the start episode by episode number
			if(highlightEpisode > 0){
				for(foundIndex = 0; foundIndex < episodeList.size(); foundIndex++){
					if (highlightEpisode == ((MagicEpisode) episodeList.get(foundIndex)).getEpisodeNumber()) {
						break search;
					}
				}
			}
			foundIndex = -1;
		}
		// Set the start index, limited to the playable episodes
		int start = Math.max(0, foundIndex);
		int count = impl.availableCount;
		int index;
		if(count > 0){
			count--;
			index = Math.min(start, count);
		}else{
			index = 0;
		}
		impl.currentIndex = index;
		impl.startPositionMs = index == foundIndex ? impl.resumePositionMs : 0L;
		
		// The backdrop is preferred, and the poster is used only when the backdrop URL is empty.
		boolean empty = impl.streamItem.getBackdropUrl().isEmpty();
		MagicStreamItem magicStreamItem = impl.streamItem;
        String str = empty ? magicStreamItem.getPosterUrl() : magicStreamItem.getBackdropUrl();

		EpisodeListAdapter adapter = impl.episodeAdapter;
		List _list = episodeList;
		adapter.getClass();
		ArrayList items;
		// The old items and cover are copied before the adapter is mutated, because the diff must
		// compare the previous state with the new list; updates are dispatched after the contents
		// are replaced.
		ArrayList previous = new ArrayList(items = adapter.items);
		String previousCover = adapter.coverUrl;
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new EpisodeDiffCallback(previous,_list,previousCover,str));
		items.clear();
        items.addAll(_list);
        adapter.coverUrl = str;
		diffResult.dispatchUpdatesTo(adapter);

		// 8 is View.GONE; the pager moves without animation and the chosen episode is then shown.
		impl.loadingView.setVisibility(8);
		impl.contentView.setVisibility(View.VISIBLE);
		impl.viewPager.setCurrentItem(index,false);
		impl.showEpisodeAt(index);
		
	}
	@Override
	public Map obtainNetworkParams(){
		// Returns a copy, so changes made by the caller do not reach the config's own map.
		return new HashMap((Map) ((NetworkConfig)delegate).networkParams);
	}
	@Override
	public EnumMap obtainNetworkMediationConfigs(AdsFormat... formats){
		// Formats are matched by remote name, and the results are mapped back through byRemoteName
		// with unknown names skipped. The returned map can therefore be empty, while null or empty
		// input returns null.
		if(formats == null || formats.length == 0) return null;
		ArrayList names = new ArrayList();
		for(AdsFormat format : formats){
			names.add(format.getRemoteName());
		}
		Map configs = prepareMediationConfigs(names);
		if(configs != null){
			EnumMap result = new EnumMap(AdsFormat.class);
			for(Map.Entry entry : ((Set<Map.Entry>)configs.entrySet())){
				AdsFormat format = AdsFormat.byRemoteName((String)entry.getKey());
				if(format == null){
					continue;
				}						
				result.put(format,(List) entry.getValue());
			}
			return result;
		}
		return null;
	}
	@Override
	public Map obtainNetworkMediationConfigs(String... names){
		if(names == null || names.length == 0){
			return null;
		}
		// Unlike the AdsFormat variant, this returns the prepared map keyed by the raw names, with
		// no filtering.
		List _list = Arrays.asList(names);
		return prepareMediationConfigs(_list);
	}
  public DelegatingCallback(Object _delegate,int _idx){
	kind = _idx;
    delegate = _delegate;
  }
  	
	  /**
	   * Always kind 11. From API 30 the delegate is an InsetsControllerImpl30 holding the view;
	   * earlier versions get a BoundsHolder.
	   */
	  public DelegatingCallback(View view){ 
    	kind = 11;
	    if (Build.VERSION.SDK_INT >= 30) {
	      InsetsControllerImpl30 field = new InsetsControllerImpl30(view, 8);
		  field.view = view;
		  delegate = field;
	    } else {
	      delegate = new BoundsHolder(view,8);
	    }
	  }
  public DelegatingCallback(Field _delegate2){
    kind = 9;
	this.delegate = _delegate2;
	// Access checks are switched off once, at construction, so later reflective reads through this
	// delegate need no further setup.
	_delegate2.setAccessible(true);	
  }
  /**
   * Checks run in order: params, each key for null, key count, then each key length. Every failure
   * calls a throwing helper followed by throw null, so construction never continues past a failed
   * check. With keyCount 2 and keyLength 32, keys of 32 and 31 bytes fail with "wrong publicKey
   * format"; a null array throws NullPointerException at its length.
   */
  public DelegatingCallback(KeyParams params, byte[][] _array){
    kind = 19;
    // Check given parameters.
    if (params == null) {
      PluginToast.throwNullPointer("params == null");
      throw null;
    }
    for (int i = 0; i < _array.length; i++) {
      if (_array[i] == null) {
        PluginToast.throwNullPointer("publicKey byte array == null");
        throw null;
      }
    }
    // Check given public keys.
    if (_array.length != params.keyCount) {
      Log2.throwIllegalArgument("wrong publicKey size");
      throw null;
    }
    for (int j = 0; j < _array.length; j++) {
      if (_array[j].length != params.keyLength) {
        Log2.throwIllegalArgument("wrong publicKey format");
        throw null;
      }
    }
    // The delegate is the array returned by ByteArrays.copyOf, not the caller's array itself.
    this.delegate = ByteArrays.copyOf(_array);
  }
  public DelegatingCallback(WindowInsetsController controller){
      kind = 11;
      // Same kind as the View constructor, but the wrapper holds the given controller and no view.
      InsetsControllerImpl30 field_0 = new InsetsControllerImpl30(null,8);
      field_0.controller = controller;
      delegate = field_0;
  }
}
