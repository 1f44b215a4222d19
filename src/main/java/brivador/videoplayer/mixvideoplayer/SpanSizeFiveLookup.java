package brivador.videoplayer.mixvideoplayer;

/**
 * Five-wide variant: values 0, 2 and 1000 return 5.
 */
class SpanSizeFiveLookup extends android.support.v7.widget.bk {
    final VideosFragment fragment;

    SpanSizeFiveLookup(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public int a(int i)
    {
        // Values 0, 2 and 1000 from videoAdapter.a return 5. All other values return 1.
        switch (VideosFragment.adapter.a(i))
        {
        case 0:
        case 2:
        case 1000: 
            return 5;
        }
        return 1;
    }
}
