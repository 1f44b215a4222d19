package brivador.videogallery.myvideos;

// represent individual item for media data
public abstract class MediaItemBase{


}
