package brivador.videoplayer.mixvideoplayer;

/**
 * Eight-wide variant: values 0, 2 and 1000 return 8.
 */
class SpanSizeEightLookup extends android.support.v7.widget.bk {
    final VideosFragment fragment;

    SpanSizeEightLookup(VideosFragment videosfragment) {
        fragment = videosfragment;
    }

    @Override
    public int a(int i)
    {
        // Values 0, 2 and 1000 from videoAdapter.a return 8. Anything else returns 1.
        switch (VideosFragment.adapter.a(i))
        {
        case 0:
        case 2:
        case 1000: 
            return 8;
        }
        return 1;
    }
}
