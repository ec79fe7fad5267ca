// Stand-in for AndEngine's MusicManager: what MusicFactory makes Music for.
package org.andengine.audio.music;

public class MusicManager {
}
