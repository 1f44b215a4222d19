package brivador.videoplayer.mixvideoplayer;

/**
 * Four-wide variant: values 0, 2 and 1000 return 4.
 */
class SpanSizeFourLookup extends android.support.v7.widget.bk {
    final VideosFragment fragment;

    SpanSizeFourLookup(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public int a(int i)
    {
        // Values 0, 2 and 1000 from videoAdapter.a return 4. Every other value returns 1.
        switch (VideosFragment.adapter.a(i))
        {
        case 0:
        case 2:
        case 1000: 
            return 4;
        }
        return 1;
    }
}
